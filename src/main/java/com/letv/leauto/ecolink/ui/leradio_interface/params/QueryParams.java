/*
 * Parameter set whose extra entries come from a caller-supplied map. The map is stored through
 * setQueris and copied entry by entry into the parameters when combineParams runs, after the base
 * combination. Because combineParams reads the map, setQueris must be called first.
 */
package com.letv.leauto.ecolink.ui.leradio_interface.params;

import com.letv.leauto.ecolink.ui.leradio_interface.base.BaseParams;

import java.util.Map;

public class QueryParams extends BaseParams {
    private static final long serialVersionUID = 1L;

    public QueryParams() {

    }

    private Map<String, String> queris;

    @Override
    public BaseParams combineParams() {
        super.combineParams();
        // add the query param
        if (queris != null) {
            for (Map.Entry<String, String> entry : queris.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    public Map<String, String> getQueris() {
        return queris;
    }

    /**
     * Only the reference is stored, so edits made to the same map before combineParams runs are
     * picked up.
     */
    public void setQueris(Map<String, String> queris) {
        this.queris = queris;
    }

}
