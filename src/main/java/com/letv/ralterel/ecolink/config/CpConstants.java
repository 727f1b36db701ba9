/*
 * Declares the content-provider names and the keys used to look up their ids. CP_NAME_LIST joins
 * six of those names into one quoted, comma-separated string.
 */
package com.letv.ralterel.ecolink.config;

public class CpConstants {
    // CP名称
    public static final String XIAMI_CP_NAME = "xiami";
    public static final String SPORTS_CP_NAME ="leSports";
    public static final String CHELIAN_CP_NAME = "chelian";
    /**
     * Yields "chelian","leOthers","leSports","leLiveSports","leMusic","leLiveMusic", with each
     * name in double quotes and no spaces or brackets around the list.
     */
    public static final String CP_NAME_LIST ="\"" + CHELIAN_CP_NAME + "\"" + "," + "\"" + "leOthers" + "\"" + "," + "\"" + SPORTS_CP_NAME + "\","+"\"" + "leLiveSports" + "\"" + ","+"\"" + "leMusic" + "\"" + ","+"\"" + "leLiveMusic" + "\"";

    public static final String FORCED_CPIDS_KEY = "CP_FORCDE_CPIDS";
    public static final String XIAMI_CPID_KEY = "CP_XIAMI_CPID";
    public static final String SPORTS_CPID_KEY = "CP_SPORTS_CPID";
    public static final String CHELIAN_CPID_KEY = "CP_CHELIAN_CPID";
    public static final String ALL_LOCAL = "all_local";


    
}
