package com.letv.leauto.ecolink.database.model;

/**
 * One track as the catalogue server and the local lists hold it. Field names are also the keys of
 * its JSON form.
 */
public class MediaDetail {
    public String NAME;
    public String AUTHOR;
    public String AUDIO_ID;
    public String LE_SOURCE_MID;
    public String SOURCE_CP_ID;
    public String ALBUM_ID;
    public String IMG_URL;
    /** True when the track's downloaded file is on the device. */
    public boolean fileIfExist;

    public String getRealImgUrl() {
        return IMG_URL;
    }
}
