package com.letv.leauto.ecolink.leplayer.mixMedia;

/** The music screen's audio focus state: whether it holds focus and whether it is ducked. */
public class AudioManagerHelper {
    private boolean hasAudioFocus;
    private boolean audioDucked;

    public void setHasAudioFocus(boolean hasAudioFocus) {
        this.hasAudioFocus = hasAudioFocus;
    }

    public boolean isAudioDucked() {
        return audioDucked;
    }

    public void setAudioDucked(boolean audioDucked) {
        this.audioDucked = audioDucked;
    }
}
