/*
 * Replaces the AMap navigation zoom control's own children with the navi_zoombar layout and hands
 * out that layout's two buttons from the overridden getters. Both constructors run initView after
 * the superclass constructor, so the getters return buttons only once construction has finished.
 */
package com.letv.leauto.ecolink.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.amap.api.navi.view.ZoomButtonView;
import com.letv.leauto.ecolink.R;

public class EcoZoomButtonView extends ZoomButtonView {

    private ImageButton zoomOutButton;
    private ImageButton zoomInButton;

    public EcoZoomButtonView(Context context, AttributeSet attr) {
        super(context, attr);
        initView();
    }

    public EcoZoomButtonView(Context context, AttributeSet attr, int type) {
        super(context, attr, type);
        initView();
    }


    private void initView() {
        // Clears whatever the superclass constructor added, so only the inflated layout remains as
        // this view's content.
        super.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.navi_zoombar, this);
        zoomOutButton = layout.findViewById(R.id.zoom_reduce);
        zoomInButton = layout.findViewById(R.id.zoom_add);
    }

    @Override
    public ImageButton getZoomInBtn() {
        return zoomInButton;
    }

    @Override
    public ImageButton getZoomOutBtn() {
        return zoomOutButton;
    }
}
