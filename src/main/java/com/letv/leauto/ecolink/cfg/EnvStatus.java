package com.letv.leauto.ecolink.cfg;

/**
 * Where the music catalogue stands: chosen sort and album.
 */
public class EnvStatus {
    public static int Sort_Index;
    public static int Album_Index;
    public static String Sort_Id;
    public static String Sort_Type;
    public static String Album_Id;
}
