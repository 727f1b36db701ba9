package com.letv.leauto.ecolink.database.model;

/** A content provider's id and display name. */
public class LeCPDic {
    public String SOURCE_CP_ID;
    public String NAME;
}
