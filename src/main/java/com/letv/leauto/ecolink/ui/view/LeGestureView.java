package com.letv.leauto.ecolink.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch area that turns taps, long presses and horizontal flings into LeGestureListener calls.
 */
public class LeGestureView extends View {
    public static final int FLING_LEFT = 10;
    public static final int FLING_RIGHT = 11;

    private LeGestureListener listener;
    private final GestureDetector detector;

    public LeGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (listener != null) {
                    listener.onClick(e);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (listener != null) {
                    listener.onLongClick(e);
                }
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (listener != null && e1 != null && Math.abs(velocityX) > Math.abs(velocityY)) {
                    listener.onFling(velocityX < 0 ? FLING_LEFT : FLING_RIGHT, e1, e2, velocityX, velocityY);
                }
                return true;
            }
        });
    }

    public void setOnGestureClickListener(LeGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
