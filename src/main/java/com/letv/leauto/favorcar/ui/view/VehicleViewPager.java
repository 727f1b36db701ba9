/*
 * ViewPager that switches page when a touch is released on a neighbouring page visible beside the
 * current one. dispatchTouchEvent asks findTouchedChild which child lies under the release point.
 * If that child's index differs from AppConfig.currentPageIndex, it selects the child and stores
 * the new current item there before passing the event on.
 */
package com.letv.leauto.favorcar.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.letv.leauto.favorcar.config.AppConfig;
import com.letv.leauto.favorcar.util.Logger2;

public class VehicleViewPager extends ViewPager {
	private final String TAG = VehicleViewPager.class.getSimpleName();

	public VehicleViewPager(Context context) {
		super(context);
	}

	public VehicleViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			View view = findTouchedChild(ev);
			if (view != null) {
				Logger2.logTagged(TAG, " viewpager indexOfChild(view): " + indexOfChild(view));
				if (AppConfig.currentPageIndex != indexOfChild(view)) {
					setCurrentItem(indexOfChild(view));
					AppConfig.currentPageIndex = getCurrentItem();   // update view pager selected position
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Uses the current item number as a child index, so child order must match item order. Returns
	 * the current page's view when the touch is on it, and null when that child is missing or the
	 * index is outside the expected range.
	 */
	private View findTouchedChild(MotionEvent ev) {
		int current = getCurrentItem();
		int[] viewLocation = new int[2]; // the view’s location on the screen
		View currentPageView = getChildAt(current);
		if (currentPageView == null) {
			return null;
		}
		currentPageView.getLocationOnScreen(viewLocation);
		View localView = currentPageView;
		int currentViewLeft = viewLocation[0];
		int currentViewTop = 0;
		int currentViewRight = viewLocation[0] + currentPageView.getWidth();
		int bottom = getHeight();
		float rawX = ev.getRawX();
		// The horizontal test uses screen coordinates, while the vertical test uses the
		// view-relative y, which must lie between 0 and the pager's height.
		float y = ev.getY();
		if (current == 0) {
			if ((rawX > currentViewRight) && (y > currentViewTop) && (y < bottom)) {
				localView = getChildAt(current + 1);
			}
		} else if ((current > 0) && (current < getChildCount() - 1)) {
			if ((rawX < currentViewLeft) && (y > currentViewTop) && (y < bottom))  {
				localView = getChildAt(current - 1);
			} else if ((rawX > currentViewRight) && (y > currentViewTop) && (y < bottom)) {
				localView = getChildAt(current + 1);
			}
		} else if (current == getChildCount() - 1) {
			if ((rawX < currentViewLeft) && (y > currentViewTop) && (y < bottom)) {
				localView = getChildAt(current - 1);
			}
		} else {
			localView = null;
		}
		return localView;
	}


}
