/*
 * A ViewPager that takes a gesture from its children only when the finger moves clearly sideways,
 * leaving vertical drags to scrollable views inside the pages.
 */
package com.letv.leauto.ecolink.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.letv.leauto.ecolink.utils.DisplayUtils;

public class LeRadioViewpager extends ViewPager {

    private float downX;
    private float downY;
    private float touchSlop;

    public LeRadioViewpager(Context context) {
        super(context);
        touchSlop = DisplayUtils.dpToPx(context, 3.0F);
    }

    public LeRadioViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = DisplayUtils.dpToPx(context, 3.0F);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 当前接收到的是左右滑动的, 那么由ViewPager自己处理, 垂直滑动的时候交给GridView或者ListView处理
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        boolean result = false;
        // Move events never reach ViewPager's own interception check, so a vertical or diagonal
        // move returns false. With a 6 px slop, dx 20 and dy 10 intercepts (20 > 16), while dx 15
        // and dy 10 does not.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {

            // 左右滑动的距离大于上下滑动的距离, ViewPager自己处理
            float dx = Math.abs(ev.getX() - downX);
            float dy = Math.abs(ev.getY() - downY);

            if (dx > dy + touchSlop) {
                result = true;
            }
        } else {
            result = super.onInterceptTouchEvent(ev);
        }
        return result;
    }

}
