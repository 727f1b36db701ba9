/*
 * Translates music-domain speech results into calls on one registered MusicListener, held by a
 * double-checked-locking singleton. Each dispatch first tells the listener the source type,
 * "XiaMi" or "normal", and then picks a playback or control action from the intent. When
 * searching, key1 is used as a title and key2 as an artist. Results with no matching intent, a
 * "play" with nothing to search for, or no listener at all go to the default handler.
 */
package com.letv.dispatcherlib.music;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.selviria.multivoiceengins.STTResult;
import com.letv.dispatcherlib.base.BaseDispatcher;
import com.letv.dispatcherlib.log.LogUtils;

public class MusicDispatcher extends BaseDispatcher<MusicListener> {
    /**
     * volatile, so the unlocked read in getInstance never sees a partly built instance.
     */
    private static volatile MusicDispatcher instance;
    private MusicListener listener;

    private MusicDispatcher() {

    }

    public static MusicDispatcher getInstance() {
        if (instance == null) {
            synchronized (MusicDispatcher.class) {
                if (instance == null) {
                    instance = new MusicDispatcher();
                }
            }
        }
        return instance;
    }


    public void dispatch(STTResult sttResult) {
        if (listener != null) {
            String intent = sttResult.getIntent();
            String key1 = sttResult.getKey1();
            String key2 = sttResult.getKey2();

            // A key1 equal to "custom_instruction" is replaced by a fixed marker string. Under
            // "play", that marker alone is not used as a title, so it counts only when key2 is
            // also set; under "recommend" or "search" it still reaches playByTitle.
            if ("custom_instruction".equals(key1)) {
                key1 = "匹配结果";
            }
            // setType runs before any intent check, even when the result later ends in fallback.
            if (!TextUtils.isEmpty(sttResult.getSourceType()) && sttResult.getSourceType().equals("XiaMi")) {
                this.listener.setType("XiaMi");
            } else {
                this.listener.setType("normal");
            }
            if ("play".equals(intent)) {
                // playByKeys receives key2 first, then key1. Example: key1 "A" and key2 "B" calls
                // playByKeys("B", "A"); key1 "A" alone calls playByTitle("A"); with neither key
                // set, the result falls back.
                if (!TextUtils.isEmpty(key1) && !TextUtils.isEmpty(key2)) {
                    this.listener.playByKeys(key2, key1);
                } else if (!TextUtils.isEmpty(key1) && !"匹配结果".equals(key1)) {
                    this.listener.playByTitle(key1);
                } else if (!TextUtils.isEmpty(key2)) {
                    this.listener.playByArtist(key2);
                } else {
                    fallback(sttResult);
                }
            } else if ("recommend".equals(intent) || "search".equals(intent)) {
                // Same key order as "play", but an empty search calls playRandom instead of
                // falling back.
                if (!TextUtils.isEmpty(key1) && !TextUtils.isEmpty(key2)) {
                    this.listener.playByKeys(key2, key1);
                } else if (!TextUtils.isEmpty(key1)) {
                    this.listener.playByTitle(key1);
                } else if (!TextUtils.isEmpty(key2)) {
                    this.listener.playByArtist(key2);
                } else {
                    this.listener.playRandom();
                }
            } else if ("random".equals(intent)) {
                this.listener.shuffle();
            } else if ("local".equals(intent)) {
                this.listener.playLocalMusic();
            } else if ("open".equals(intent)) {
                this.listener.openPlayer();
            } else if ("pre_song".equals(intent)) {
                this.listener.pre();
            } else if ("next_song".equals(intent)) {
                this.listener.next();
            } else if ("close".equals(intent)) {
                this.listener.closePlayer();
            } else if ("audio_random".equals(intent)) {
                LogUtils.error("MusicDispatcher", "LEAUDIO_PLAY_RANDOM");
                this.listener.playRandom();
            } else if ("start".equals(intent) || "continue".equals(intent)) {
                this.listener.play();
            } else if ("pause".equals(intent)) {
                this.listener.pause();
            } else if ("continue".equals(intent)) {
                this.listener.play();
            } else if ("cycle".equals(intent)) { //循环播放
                this.listener.cycle();
            } else if ("control_random".equals(intent)) {
                LogUtils.error("MusicDispatcher", "LEMEDIACONTROL_RANDOM");
                this.listener.randomControl();
            } else if ("list".equals(intent)) {
                this.listener.playList();
            } else if ("single".equals(intent)) {
                this.listener.playSingle();
            } else if ("play_column".equals(intent)) {
                // play_column and play_album read key1 straight from the result, so the marker
                // rewrite above does not apply to them.
                this.listener.playColumn(sttResult.getKey1());
            } else if ("play_album".equals(intent)) {
                this.listener.playAlbum(sttResult.getKey1());
            } else {
                fallback(sttResult);
            }
        } else {
            fallback(sttResult);
        }
    }

    public void setListener(@NonNull MusicListener listener){
        this.listener = listener;
    }
    public void clear() {
        this.listener = null;
    }
}
