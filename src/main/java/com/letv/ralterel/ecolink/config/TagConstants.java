/*
 * Holds three tag strings for download, recent and local items.
 */
package com.letv.ralterel.ecolink.config;

public class TagConstants {
    public static final String DOWNLOAD_TAG = "tag_download";
    public static final String RECENT_TAG = "tag_recent";
    public static final String LOCAL_TAG = "tag_local";


}
