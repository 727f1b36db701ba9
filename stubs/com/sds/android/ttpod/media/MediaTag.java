// Stand-in for the tag reader com.sds.android.ttpod.media.MediaTag (not served by any registry).
package com.sds.android.ttpod.media;

public class MediaTag {
    public static MediaTag a(String path, boolean readCover) {
        return null;
    }

    public String a() {
        return null;
    }

    public String b() {
        return null;
    }

    public String c() {
        return null;
    }

    public int track() {
        return 0;
    }

    public byte[] cover() {
        return null;
    }

    public String b(String path) {
        return null;
    }

    public int c(String path) {
        return 0;
    }

    public String a(String path) {
        return null;
    }

    public int bitRate() {
        return 0;
    }

    public int duration() {
        return 0;
    }

    public void close() {
    }
}
