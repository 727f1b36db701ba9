/*
 * Serves a fixed pair of pages to a ViewPager, mapping position 0 to the first view and any other
 * position to the second. instantiateItem attaches the chosen view to the stored pager and returns
 * that view as the page key, which isViewFromObject matches by identity. destroyItem detaches the
 * same view again. State saving, restoring and the update callbacks do nothing.
 */
package com.letv.ralterel.ecolink.lemap.offlinemap1;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager显示的子页面适配器。
 * 
 */
public class OfflinePagerAdapter extends PagerAdapter {
	private ViewPager viewPager;
	private View firstView;
	private View secondView;

	public OfflinePagerAdapter(ViewPager viewPager, View firstView, View secondView) {
		this.viewPager = viewPager;
		this.firstView = firstView;
		this.secondView = secondView;
	}

	/**
	 * 从当前container中删除指定位置position的page。
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		if (position == 0) {
			viewPager.removeView(this.firstView);
		} else {
			viewPager.removeView(this.secondView);
		}
	}

	/**
	 * 当前的page滚动结束后调用此方法。
	 */
	@Override
	public void finishUpdate(View container) {
	}

	/**
	 * 取得要显示的页码数量。
	 */
	@Override
	public int getCount() {
		// With a fixed count of two, positions are only 0 and 1, so the else branches below always
		// mean the second view.
		return 2;
	}

	/**
	 * 向当前container中添加指定位置position的page。
	 */
	@Override
	public Object instantiateItem(View container, int position) {
        View childView;
		if (position == 0) {
			this.viewPager.addView(this.firstView);
            childView = this.firstView;
		} else {
			this.viewPager.addView(this.secondView);
            childView = this.secondView;
		}
        return childView;
	}

	/**
	 * 判断view和object的KEY是否相同。
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity is enough because instantiateItem returns the view object itself as the key.
		return view == object;
	}

	/**
	 * 恢复page的状态。
	 */
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	/**
	 * 保存page的状态。
	 */
	@Override

	public Parcelable saveState() {
		// Returning null saves nothing, which matches the empty restoreState above.
		return null;
	}

	/**
	 * 当前的page发生改变时先调用此方法。这里不用此方法。
	 */
	@Override
	public void startUpdate(View container) {
	}
}
