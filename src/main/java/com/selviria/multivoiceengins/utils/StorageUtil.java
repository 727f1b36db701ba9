/*
 * Provides directory and storage-path helpers. Both return null instead of throwing: on a null
 * path, or when external storage is not mounted.
 */
package com.selviria.multivoiceengins.utils;

import android.os.Environment;

import java.io.File;

public class StorageUtil {

    public static File ensureDirectory(String path) {
        File file = null;
        if (path != null) {
            file = new File(path);
            if (!file.exists()) {
                // The result of mkdirs is ignored, so the returned File may not exist if creation
                // failed.
                file.mkdirs();
            }
        }
        return file;
    }


    public static String getExternalStoragePath() {
        String sdcardpath = null;
        // Only MEDIA_MOUNTED counts, so read-only or removed storage yields null.
        boolean state = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (state) {
            sdcardpath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        return sdcardpath;
    }
}
