package com.letv.voicehelp.model;

/**
 * One song or programme as the voice assistant hands it to the player.
 */
public class MediaDetail {
    public String NAME;
    public String ARTIST;
    private String keyWord;

    public String getKeyWord() {
        return keyWord;
    }
}
