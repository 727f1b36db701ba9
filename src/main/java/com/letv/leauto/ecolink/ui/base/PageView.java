package com.letv.leauto.ecolink.ui.base;

import android.content.Context;

/**
 * The name the pager adapters use for a page; it is a BasePage.
 */
public abstract class PageView extends BasePage {

    public PageView(Context ct) {
        super(ct);
    }
}
