// Stand-in for the AMap map SDK (com.amap.api.maps), not served by any registry. The map view
// draws a plain placeholder: a solid ground, and, once created (onCreate), its markers' pictures,
// the first in the middle and the others placed around it by their offset in degrees.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

public class MapView extends View {
    /** Pixels per degree when placing markers around the first. */
    private static final float PIXELS_PER_DEGREE = 2000f;
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean created;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        invalidate();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        created = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(created ? Color.rgb(0xD5, 0xE8, 0xD4) : Color.GRAY);
        if (!created || map.markers.isEmpty()) {
            return;
        }
        LatLng centre = map.markers.get(0).getPosition();
        for (MarkerOptions marker : map.markers) {
            LatLng at = marker.getPosition();
            float x = getWidth() / 2f + (float) (at.longitude - centre.longitude) * PIXELS_PER_DEGREE;
            float y = getHeight() / 2f - (float) (at.latitude - centre.latitude) * PIXELS_PER_DEGREE;
            if (marker.getIcon() != null && marker.getIcon().getBitmap() != null) {
                canvas.drawBitmap(marker.getIcon().getBitmap(), x - marker.getIcon().getBitmap().getWidth() / 2f,
                        y - marker.getIcon().getBitmap().getHeight(), paint);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(x, y, 12, paint);
            }
        }
    }
}
