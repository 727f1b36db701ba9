/*
 * Holds a response's album id, media type and three untyped lists of audios, video albums and
 * audio albums; only the three lists have getters here.
 */
package com.letv.voicehelp.model.respones;

import java.util.ArrayList;

public class MusicInfo {
    private String albumId;
    private String mediaType;
    private ArrayList<Object> audios;
    private ArrayList<Object> videoAlbums;
    private ArrayList<Object> audioAlbums;

    public ArrayList<Object> getAudioAlbums() {
        return audioAlbums;
    }

    public ArrayList<Object> getAudios() {
        return audios;
    }

    public ArrayList<Object> getVideoAlbums() {
        return videoAlbums;
    }
}
