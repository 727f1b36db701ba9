// Stand-in for the AMap map SDK (com.amap.api.maps), not served by any registry.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/** A marker's picture. */
public class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
