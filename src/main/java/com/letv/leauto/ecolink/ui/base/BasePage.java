package com.letv.leauto.ecolink.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A page: a view built once from its context, filled by initData when shown.
 */
public abstract class BasePage {
    protected Context ct;
    private View contentView;

    public BasePage(Context ct) {
        this.ct = ct;
        contentView = initView(LayoutInflater.from(ct));
    }

    protected abstract View initView(LayoutInflater inflater);

    public abstract void initData();

    public View getContentView() {
        return contentView;
    }
}
