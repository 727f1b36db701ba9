/*
 * Parameter set holding one zid value, fixed at construction, that is added under the key zid
 * after the base combination.
 */
package com.letv.leauto.ecolink.ui.leradio_interface.params;

import com.letv.leauto.ecolink.ui.leradio_interface.base.BaseParams;

public class ZidParams extends BaseParams {

    private static final long serialVersionUID = 1L;

    public ZidParams(String zid) {
        super();
        this.mZid = zid;
    }

    private final static String KEY_ZID = "zid";
    private final String mZid;

    @Override
    public BaseParams combineParams() {
        super.combineParams();
        // mZid is final and set only in the constructor, so every call to combineParams writes the
        // same value, null included.
        put(KEY_ZID, mZid);
        return this;
    }
}
