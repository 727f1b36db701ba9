/*
 * Wraps a media detail list as one message object; its MediaDetail is the database model, unlike
 * the voicehelp type in CommandParams.
 */
package com.letv.leauto.ecolink.message;

import com.letv.leauto.ecolink.database.model.MediaDetail;

import java.util.ArrayList;

/**
 * 列表持有者
 */
public class MediaListHolder {
    private ArrayList<MediaDetail> mediaList;

    public MediaListHolder(ArrayList<MediaDetail> mediaList) {
        this.mediaList = mediaList;
    }

    public ArrayList<MediaDetail> getMediaList() {
        return mediaList;
    }
}
