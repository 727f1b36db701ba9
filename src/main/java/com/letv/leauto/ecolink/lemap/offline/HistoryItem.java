package com.letv.leauto.ecolink.lemap.offline;

/**
 * A row of the map's history list; the rows the app keeps are searched places (SEARCH).
 */
public class HistoryItem {
    public static final String SEARCH = "search";

    private String addrname;

    public String getType() {
        return SEARCH;
    }

    public String getAddrname() {
        return addrname;
    }

    public void setAddrname(String addrname) {
        this.addrname = addrname;
    }
}
