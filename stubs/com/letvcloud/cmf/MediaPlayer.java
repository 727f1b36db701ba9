// Stand-in for the cloud media framework's player (com.letvcloud.cmf.MediaPlayer, not served by any
// registry). It plays the MediaSource's URL through android.media.MediaPlayer and reports its state
// as getPlayerState() codes (3 started, 5 stopped). Calls the wrapped player would refuse in its
// current state are absorbed; cache and parameter settings are accepted and have no effect.
package com.letvcloud.cmf;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceHolder;

import java.io.IOException;

public class MediaPlayer {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_COMPLETED = 6;

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    private final android.media.MediaPlayer player = new android.media.MediaPlayer();
    private int state = STATE_IDLE;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;

    public static MediaPlayer create(int type) {
        return new MediaPlayer();
    }

    private MediaPlayer() {
        player.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(android.media.MediaPlayer mp) {
                state = STATE_PREPARED;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(MediaPlayer.this);
                }
            }
        });
        player.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(android.media.MediaPlayer mp) {
                state = STATE_COMPLETED;
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(MediaPlayer.this);
                }
            }
        });
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public int getPlayerState() {
        return state;
    }

    public void setAudioStreamType(int streamType) {
        player.setAudioStreamType(streamType);
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void setCachePreSize(int size) {
    }

    public void setCacheWatermark(int low, int high) {
    }

    public void setCacheMaxSize(int size) {
    }

    public void setParameter(int key, int value, int extra) {
    }

    public void setDataSource(Context context, MediaSource source) throws IOException {
        player.setDataSource(context, Uri.parse(source.getSource()));
    }

    public void prepareAsync() {
        state = STATE_PREPARING;
        player.prepareAsync();
    }

    private boolean hasMedia() {
        return state == STATE_PREPARED || state == STATE_STARTED || state == STATE_PAUSED
                || state == STATE_COMPLETED;
    }

    public void start() {
        if (hasMedia()) {
            player.start();
            state = STATE_STARTED;
        }
    }

    public void pause() {
        if (state == STATE_STARTED) {
            player.pause();
            state = STATE_PAUSED;
        }
    }

    public void stop() {
        if (hasMedia()) {
            player.stop();
        }
        state = STATE_STOPPED;
    }

    public void seekTo(int position) {
        if (hasMedia()) {
            player.seekTo(position);
        }
    }

    public int getCurrentPosition() {
        return hasMedia() ? player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return hasMedia() ? player.getDuration() : 0;
    }

    public void reset() {
        player.reset();
        state = STATE_IDLE;
    }

    public void release() {
        player.release();
        state = STATE_STOPPED;
    }
}
