/*
 * An invisible touch layer that decides, per gesture, whether the drag is horizontal or vertical
 * and forwards events to one of the two views given to setTargetViews. Nothing is forwarded until
 * a drag passes a tenth of this view's width. At that point the stored down event is replayed to
 * the chosen view, and later moves and the up follow it. A release with no direction is replayed
 * to the second view as a tap, and coordinates pass through unchanged.
 */
package com.letv.leauto.ecolink.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class LeTouchView extends View {

    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_UP = 2;
    public static final int DIRECTION_RIGHT = 3;
    public static final int DIRECTION_DOWN = 4;

    private int direction;
    private View firstView;
    private View secondView;

    /**
     * Replaced by a tenth of the width at each layout, so 100 px applies only before the first
     * layout.
     */
    private int threshold = 100;
    private MotionEvent downEvent;
    private boolean moved;

    public LeTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }

    private void handleTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Copied because the framework reuses the incoming event object, and the copy is
                // replayed later as the start of a forwarded gesture.
                downEvent = MotionEvent.obtain(event);
                direction = 0;
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downEvent == null) {
                    direction = 0;
                    return;
                }
                if (direction == DIRECTION_LEFT || direction == DIRECTION_RIGHT) {
                    moved = true;
                    if (firstView != null) {
                        firstView.dispatchTouchEvent(event);
                    }
                    break;
                }
                if (direction == DIRECTION_UP || direction == DIRECTION_DOWN) {
                    moved = true;
                    if (secondView != null) {
                        secondView.dispatchTouchEvent(event);
                    }
                    break;
                }

                float dx = event.getX() - downEvent.getX();
                float dy = event.getY() - downEvent.getY();
                // Horizontal wins when both axes pass, and only if a first view exists. With a
                // width of 800 the threshold is 80, so dx -90 and dy 30 locks DIRECTION_LEFT. The
                // move that crosses the threshold is not itself forwarded.
                if (Math.abs(dx) > threshold && firstView != null) {
                    direction = dx > 0 ? DIRECTION_RIGHT : DIRECTION_LEFT;
                    firstView.dispatchTouchEvent(downEvent);
                    break;
                }
                if (Math.abs(dy) > threshold) {
                    if (secondView == null) {
                        break;
                    }
                    // Screen y grows downward, so a negative dy means upward.
                    direction = dy < 0 ? DIRECTION_UP : DIRECTION_DOWN;
                    secondView.dispatchTouchEvent(downEvent);
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (downEvent != null) {
                    if (moved || direction != 0) {
                        if (direction == DIRECTION_LEFT || direction == DIRECTION_RIGHT) {
                            if (firstView != null && event != null) {
                                firstView.dispatchTouchEvent(event);
                            }
                        } else if (direction == DIRECTION_UP || direction == DIRECTION_DOWN) {
                            if (secondView != null) {
                                secondView.dispatchTouchEvent(event);
                            }
                        }
                        downEvent = null;
                        direction = 0;
                    } else if (secondView != null) {
                        secondView.dispatchTouchEvent(downEvent);
                        secondView.dispatchTouchEvent(event);
                    }
                }
                moved = false;
                break;
        }
    }

    public void setTargetViews(View firstSource, View secondSource) {
        firstView = firstSource;
        secondView = secondSource;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        threshold = (right - left) / 10;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleTouchEvent(event);
        // Consuming every event keeps the rest of the gesture arriving here after the down.
        return true;
    }
}
