/*
 * Scales each `ViewPager` page by its distance from the centre position. Scale is 1.0 at position
 * 0 and shrinks linearly to 0.8 at ±1; positions beyond that are clamped.
 */
package com.letv.leauto.favorcar.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        //页面变化时会回调这个函数
        //定义最小的缩放比例
        float mMinScale = 0.8f;
        //view是当前的页面，position<-1表示当前页面完全不可见，
        if (position < -1) {
            position = -1;
        } else if (position > 1) {
            //position>1表示当前页面位于右侧完全不可见
            position = 1;
        }
        //position>=-1&&<0表示正在向左侧滑动，且左侧的页面部分可见
        //position>=0&&<=1表示正在向右侧滑动，且右侧的页面是部分可见
        float scaleFactor = position < 0 ? (1 + position) : (1 - position);

        // For example, position -0.5 gives a scaleFactor of 0.5, so the scale is 0.8 + 0.5 × 0.2 =
        // 0.9.
        float scale = mMinScale + scaleFactor * (1 - mMinScale);

        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
