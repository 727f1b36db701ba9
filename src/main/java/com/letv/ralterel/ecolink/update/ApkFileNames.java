package com.letv.ralterel.ecolink.update;

/**
 * The file name a downloaded release is saved under.
 */
public class ApkFileNames {
    public static String getApkFileName(String version) {
        return "ecolink_" + version + ".apk";
    }
}
