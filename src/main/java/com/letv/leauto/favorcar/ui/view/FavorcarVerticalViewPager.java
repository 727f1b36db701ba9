/*
 * Lets a release above or below the current page jump to the neighbouring page in a vertical
 * pager. dispatchTouchEvent finds the child nearest the scroll position and compares the screen
 * release point with its bounds. If a neighbour was hit, it switches to that page and records the
 * index in the shared AppConfig.currentPageIndex before passing the event on.
 */
package com.letv.leauto.favorcar.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.letv.leauto.favorcar.config.AppConfig;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class FavorcarVerticalViewPager extends VerticalViewPager {
	public FavorcarVerticalViewPager(final Context context) {
		super(context);
	}

	public FavorcarVerticalViewPager(final Context context,
			final AttributeSet attrs) {
		super(context, attrs);
	}

	// Returns the attached child whose top is closest to the scrolled top, or null if none.
	private View findCurrentChild() {
		int scrollTop = this.getScrollY() + this.getPaddingTop();
		View best = null;
		int bestDistance = Integer.MAX_VALUE;
		for (int i = 0; i < this.getChildCount(); i++) {
			View child = this.getChildAt(i);
			int distance = Math.abs(child.getTop() - scrollTop);
			if (distance < bestDistance) {
				bestDistance = distance;
				best = child;
			}
		}
		return best;
	}

	// Returns the neighbouring item touched above or below the current page, or -100 if none.
	private int computeTargetItem(final MotionEvent event) {
		// -100 marks "no target" and cannot clash with a valid item index.
		int target = -100;
		int current = this.getCurrentItem();
		int[] location = new int[2];
		// The child laid out nearest the current scroll position is taken as the current page.
		View currentView = findCurrentChild();
		if (currentView == null)
			return target;
		currentView.getLocationOnScreen(location);
		int left = location[0];
		int right = location[0] + currentView.getWidth();
		int top = location[1];
		int bottom = location[1] + currentView.getHeight();
		float rawX = event.getRawX();
		float rawY = event.getRawY();
		// The first page can only move down and the last page only up; pages in between can move
		// either way. In every case the touch must lie horizontally inside the page.
		if (current == 0) {
			if ((rawY > bottom) && (rawX > left) && (rawX < right))
				target = current + 1;
		} else if ((current > 0) && (current < -1 + this.getAdapter().getCount())) {
			if ((rawY < top) && (rawX > left) && (rawX < right))
				target = current - 1;
			else if ((rawY > bottom) && (rawX > left) && (rawX < right))
				target = current + 1;
		} else if ((current == -1 + this.getAdapter().getCount()) && (rawY < top) && (rawX > left) && (rawX < right))
			target = current - 1;
		return target;
	}

	@Override
	public boolean dispatchTouchEvent(final MotionEvent event) {
		// Runs only for action code 1 with an adapter present, because computeTargetItem reads the
		// adapter's item count.
		if ((event.getAction() == 1) && (this.getAdapter() != null)) {
			int target = computeTargetItem(event);
			// Skipped when the shared index already equals the target, so a repeated tap does not
			// call setCurrentItem again; the event still reaches the superclass either way.
			if ((target != -100) && (AppConfig.currentPageIndex != target)) {
				this.setCurrentItem(target);
				AppConfig.currentPageIndex = target;
			}
		}
		return super.dispatchTouchEvent(event);
	}
}
