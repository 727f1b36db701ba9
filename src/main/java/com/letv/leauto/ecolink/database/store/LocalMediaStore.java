package com.letv.leauto.ecolink.database.store;

import com.letv.leauto.ecolink.database.manager.MediaOperation;
import com.letv.leauto.ecolink.database.model.MediaDetail;

/**
 * Asks whether a track is in one of the local lists.
 */
public class LocalMediaStore {
    private static final LocalMediaStore instance = new LocalMediaStore();

    public static LocalMediaStore getInstance() {
        return instance;
    }

    public boolean contains(String sortType, MediaDetail media) {
        return MediaOperation.getInstance().containsMedia(sortType, media.AUDIO_ID);
    }
}
