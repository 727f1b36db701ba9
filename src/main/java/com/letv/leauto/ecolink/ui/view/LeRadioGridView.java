/*
 * A plain GridView subclass whose constructors and touch handler pass straight through to
 * GridView, so it behaves like its parent.
 */
package com.letv.leauto.ecolink.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class LeRadioGridView extends GridView {

    private float downX;
    private float downY;

    public LeRadioGridView(Context context) {
        super(context);
    }

    public LeRadioGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeRadioGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }
}
