// Stand-in for the AMap navigation SDK's zoom bar (com.amap.api.navi.view.ZoomButtonView, not served
// by any registry): a bar with a zoom-in and a zoom-out button.
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class ZoomButtonView extends LinearLayout {
    private final ImageButton zoomIn;
    private final ImageButton zoomOut;

    public ZoomButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        zoomIn = new ImageButton(context);
        zoomOut = new ImageButton(context);
        addView(zoomIn);
        addView(zoomOut);
    }

    public ImageButton getZoomInBtn() {
        return zoomIn;
    }

    public ImageButton getZoomOutBtn() {
        return zoomOut;
    }
}
