/*
 * Makes audio files visible to the Android media library, either by broadcasting a scan request
 * for a path or by inserting a MediaStore audio row built from a title, a path and an album.
 * insertAudio uses the application instance's content resolver, so EcoApplication.instance must be
 * set before it is called.
 */
package com.letv.leauto.ecolink.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.letv.leauto.ecolink.EcoApplication;

import java.io.File;

public class MediaUtils {
    public static final String TAG = "Tag";

    /**
     * Scan a file for others to use.
     */
    public static void scanFile(Context ctx, String path) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(new File(path)));
        ctx.sendBroadcast(scanIntent);
    }

    public static void insertAudio(String titel, String filePath, String album) {
        ContentResolver resolver = EcoApplication.instance.getContentResolver();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

        ContentValues values = buildContentValues(titel, filePath, album);
        try {
            // Any failure during the insert is only logged, so callers get no signal that the row
            // was not written.
            resolver.insert(uri, values);
        } catch (Throwable ex) {
            LogUtil.d(TAG, "Failed to write MediaStore" + ex);
        }
    }

    public static ContentValues buildContentValues(String title, String filePath, String album) {
        File file = new File(filePath);
        ContentValues map = new ContentValues();
        map.put(MediaStore.Audio.Media.TITLE, title);
        map.put(MediaStore.MediaColumns.DATA, filePath);
        // File.length returns 0 when the path does not exist, so a missing file is recorded with
        // size zero instead of failing.
        map.put(MediaStore.MediaColumns.SIZE, file.length());
        map.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        map.put(MediaStore.Audio.Media.ALBUM, album);
        return map;
    }
}
