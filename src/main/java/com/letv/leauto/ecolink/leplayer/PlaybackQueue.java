package com.letv.leauto.ecolink.leplayer;

import com.letv.leauto.ecolink.database.model.MediaDetail;

import java.util.ArrayList;

/** The tracks LePlayer plays and the index of the one playing (-1 before any). */
public class PlaybackQueue {
    private ArrayList<MediaDetail> mediaList;
    private int currentIndex = -1;

    public ArrayList<MediaDetail> getMediaList() {
        return mediaList;
    }

    public void setMediaList(ArrayList<MediaDetail> mediaList) {
        this.mediaList = mediaList;
        currentIndex = -1;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
