package com.letv.leauto.ecolink.database.model;

/**
 * One sort (category) on the music dial. TYPE SORT_LOCAL, SORT_DOWNLOAD, SORT_RECENT and SORT_FAVOR
 * are read from the local lists, other types from the catalogue server.
 */
public class LeSortInfo {
    public String NAME;
    public String TYPE;
    public String SORT_ID;
}
