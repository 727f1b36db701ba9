package com.letv.leauto.ecolink.leplayer.model;

/** What LePlayer reports to the screen showing it. Times are in milliseconds. */
public interface OnStatusChangedListener {
    void onProgressChanged(int progress, int duration);

    /** The queue moved to another track: its name and its index. */
    void onSongChanged(String name, int current);

    void onError(int errCode, int extra);

    void onPrepared();

    void onVolumeChanged(float leftVolume, float rightVolume);
}
