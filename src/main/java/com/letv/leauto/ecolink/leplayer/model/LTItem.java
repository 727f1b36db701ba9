package com.letv.leauto.ecolink.leplayer.model;

import com.letv.leauto.ecolink.database.model.MediaDetail;

/**
 * What the stream player asks the player API for: a track's media id (mid) and audio id (vid).
 */
public class LTItem {
    private final String mid;
    private final String vid;

    public LTItem(MediaDetail media) {
        this.mid = media.LE_SOURCE_MID;
        this.vid = media.AUDIO_ID;
    }

    public String getMid() {
        return mid;
    }

    public String getVid() {
        return vid;
    }

    @Override
    public String toString() {
        return mid + "," + vid;
    }
}
