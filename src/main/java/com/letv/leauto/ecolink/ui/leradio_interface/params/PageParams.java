/*
 * Parameter set carrying a page id and a page value. Both are fixed when the object is built and
 * are written under the keys pageid and page when combineParams runs, after the base step.
 */
package com.letv.leauto.ecolink.ui.leradio_interface.params;

import com.letv.leauto.ecolink.ui.leradio_interface.base.BaseParams;

public class PageParams extends BaseParams {
    private final static String KEY_PAGE_ID = "pageid";
    private final static String KEY_PAGE = "page";
    private String mPageid;
    private String mPage;

    public PageParams(String pageIds, String page) {
        super();
        this.mPageid = pageIds;
        this.mPage = page;
    }

    @Override
    public BaseParams combineParams() {
        super.combineParams();
        // Both values are passed to put unchecked, so a null given to the constructor reaches put
        // as null.
        put(KEY_PAGE_ID, mPageid);
        put(KEY_PAGE, mPage);
        return this;
    }
}
