/*
 * Parameter set that adds nothing of its own: combineParams only runs the base combination and
 * hands back the same instance for chaining.
 */
package com.letv.leauto.ecolink.ui.leradio_interface.params;

import com.letv.leauto.ecolink.ui.leradio_interface.base.BaseParams;

public class DefaultParams extends BaseParams {
    public DefaultParams() {
    }

    @Override
    public BaseParams combineParams() {
        super.combineParams();
        return this;
    }
}
