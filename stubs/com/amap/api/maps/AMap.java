// Stand-in for the AMap map SDK (com.amap.api.maps), not served by any registry.
package com.amap.api.maps;

import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** The map of a MapView: keeps its markers; the view draws them. */
public class AMap {
    private final MapView view;
    final List<MarkerOptions> markers = new ArrayList<>();

    AMap(MapView view) {
        this.view = view;
    }

    public void addMarker(MarkerOptions markerOptions) {
        markers.add(markerOptions);
        view.invalidate();
    }
}
