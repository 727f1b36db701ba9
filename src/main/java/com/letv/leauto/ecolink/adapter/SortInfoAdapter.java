/*
 * Pages a caller-built list of PageView content views inside a ViewPager, with optional Channel
 * titles for the tabs. instantiateItem adds the page's content view and returns that same view as
 * the page key. isViewFromObject can therefore match by identity.
 */
package com.letv.leauto.ecolink.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.letv.leauto.ecolink.ui.base.PageView;
import com.letv.leauto.ecolink.ui.leradio_interface.data.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * 分频道详情适配器
 */
public class SortInfoAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<PageView> pages;
    private List<Channel> titles;

    public SortInfoAdapter(Context context, ArrayList<PageView> pages) {
        this.context = context;
        this.pages = pages;
    }

    public SortInfoAdapter(Context context, ArrayList<PageView> pages, List<Channel> titles) {
        this.titles = titles;
        this.context = context;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * The bounds guard makes a position outside the current page list a no-op instead of an
     * exception.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (position < 0 || position >= pages.size()) {
            return;
        }
        View v = pages.get(position).getContentView();
        container.removeView(v);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = pages.get(position).getContentView();
        container.addView(v, 0);
        return pages.get(position).getContentView();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no titles every page title is null; otherwise titles needs at least as many entries
        // as pages.
        return titles == null ? null : titles.get(position).getTitle();
    }
}
