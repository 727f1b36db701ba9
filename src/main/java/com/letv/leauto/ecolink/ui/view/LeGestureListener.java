package com.letv.leauto.ecolink.ui.view;

import android.view.MotionEvent;

/** Gestures LeGestureView reports. A fling's orientation is 10 (to the left: next) or 11 (to the right: previous). */
public interface LeGestureListener {
    void onClick(MotionEvent e);

    void onLongClick(MotionEvent e);

    void onFling(int orientation, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
