/*
 * Reads and writes tags on audio files on disk. A native library is loaded once when the class
 * initializes, and its success flag gates both methods. writeTag hands a TagInfo to native code,
 * while readTag copies the values read through MediaTag into a fresh TagInfo.
 */
package com.selvanix.core.audio;

import android.util.Log;

import com.sds.android.ttpod.media.MediaTag;

public class Tagger {
    public final static String TAG = "xiami";

    private final static int ERROR_READ_FAILED = -1001;
    private final static int ERROR_WRITE_FAILED = -1002;
    private final static int ERROR_INVALID_FILE = -1003;
    private final static int ERROR_UNSUPPORTED = -1004;
    private final static int ERROR_NOT_INITIALIZED = -1006;

    /**
     * Set only in the static initializer; when it is false, writeTag returns an error code and
     * readTag returns null.
     */
    private static boolean libraryLoaded;

    static {
        libraryLoaded = false;
        try {
            System.loadLibrary("xiamitag");
            libraryLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            Log.e(Tagger.TAG, e.getMessage());
            libraryLoaded = false;
        }
    }

    public static native void setLogable(boolean bl);

    private static native int writeTagImpl(String str, TagInfo info);

    /**
     * Returns the native result when the library loaded, otherwise ERROR_NOT_INITIALIZED, which is
     * -1006.
     */
    public static int writeTag(String path, TagInfo tagInfo) {
        if (libraryLoaded) {
            return writeTagImpl(path, tagInfo);
        }
        return ERROR_NOT_INITIALIZED;
    }

    /**
     * Returns null when the library is not loaded or MediaTag yields no tag; on success the cover
     * mime is left null.
     */
    public static TagInfo readTag(String path) {
        TagInfo tagInfo = null;
        if (libraryLoaded) {
            MediaTag tag = MediaTag.a(path, true);
            if (tag == null) {
                Log.w(TAG, "read tag failed, MediaTag NULL");
            } else {
                String title = tag.a();
                String album = tag.b();
                String artist = tag.c();
                int track = tag.track();
                byte[] cover = tag.cover();
                String genre = tag.b(path);
                int disc = tag.c(path);
                String tagKey = tag.a(path);
                int bitrate = tag.bitRate();
                int duration = tag.duration();
                tagInfo =  new TagInfo();
                tagInfo.setTitle(title);
                tagInfo.setAlbum(album);
                tagInfo.setArtist(artist);
                tagInfo.setTrack(track);
                tagInfo.setCover(cover, null);
                tagInfo.setGenre(genre);
                tagInfo.setTagKey(tagKey);
                tagInfo.setDiscNumber(disc);
                tagInfo.setBitRate(bitrate);
                tagInfo.setDuration(duration);

                // The MediaTag is closed only after all its values have been copied into the
                // TagInfo.
                tag.close();
            }
        } else {
            Log.w(TAG, "read tag failed, tag library not init");
        }
        return tagInfo;
    }
}
