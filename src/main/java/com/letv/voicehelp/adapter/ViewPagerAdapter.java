/*
 * Pages through a fixed list of TextColumnView pages. Each page's key object is the view itself,
 * so instantiateItem adds and returns the same view, and isViewFromObject compares the two by
 * identity. destroyItem removes the view at that position.
 */
package com.letv.voicehelp.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.letv.voicehelp.view.TextColumnView;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter{
	
	List<TextColumnView> views;

	public ViewPagerAdapter (List<TextColumnView> views) {
		this.views = views;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

	@Override
	public int getCount() {
		return views != null ? views.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
}
