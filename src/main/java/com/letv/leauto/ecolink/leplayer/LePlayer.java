package com.letv.leauto.ecolink.leplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.letv.leauto.ecolink.database.model.MediaDetail;
import com.letv.leauto.ecolink.leplayer.mixMedia.CmPlayer;
import com.letv.leauto.ecolink.leplayer.mixMedia.IMListener;
import com.letv.leauto.ecolink.leplayer.mixMedia.IMPlayer;
import com.letv.leauto.ecolink.leplayer.model.LTItem;
import com.letv.leauto.ecolink.leplayer.model.OnStatusChangedListener;

import java.util.ArrayList;

/**
 * The app-wide music player: plays a PlaybackQueue through the stream player (CmPlayer), moves on
 * to the next track when one ends and reports progress every second while playing.
 */
public class LePlayer implements IMListener {
    private static final int PROGRESS_INTERVAL = 1000;

    /** The player's state as the screens read it. */
    public static class Status {
        public boolean isPlaying;
    }

    private final IMPlayer player;
    private final PlaybackQueue playbackQueue = new PlaybackQueue();
    private final Status status = new Status();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnStatusChangedListener listener;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onProgressChanged(player.getLePosition(), player.getLeDuration());
            }
            if (player.getPlaying()) {
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public LePlayer(Context context) {
        player = new CmPlayer(context, this);
        player.leSetActived(true);
    }

    public void setOnStatusChangedListener(OnStatusChangedListener listener) {
        this.listener = listener;
    }

    public void setPlayerList(ArrayList<MediaDetail> mediaList) {
        playbackQueue.setMediaList(mediaList);
    }

    public PlaybackQueue getPlaybackQueue() {
        return playbackQueue;
    }

    /** Plays the queue's track at index; an index outside the queue is ignored. */
    public void playList(int index) {
        ArrayList<MediaDetail> list = playbackQueue.getMediaList();
        if (list == null || index < 0 || index >= list.size()) {
            return;
        }
        playbackQueue.setCurrentIndex(index);
        player.setLeMedia(new LTItem(list.get(index)));
        startProgress();
        if (listener != null) {
            listener.onSongChanged(list.get(index).NAME, index);
        }
    }

    /** Resumes the current track. */
    public void startPlay() {
        player.lePlay();
        startProgress();
    }

    /** Pauses the current track. */
    public void stopPlay() {
        player.lePause();
    }

    public void seekTo(int position) {
        player.leSeekTo(position);
    }

    public Status getCurrentStatus() {
        status.isPlaying = player.getPlaying();
        return status;
    }

    private void startProgress() {
        handler.removeCallbacks(progressTask);
        handler.postDelayed(progressTask, PROGRESS_INTERVAL);
    }

    @Override
    public void onPrepared(IMPlayer player) {
        if (listener != null) {
            listener.onPrepared();
        }
    }

    /** Plays the next track, the first after the last. */
    @Override
    public void onCompletion(IMPlayer player) {
        ArrayList<MediaDetail> list = playbackQueue.getMediaList();
        if (list != null && !list.isEmpty()) {
            playList((playbackQueue.getCurrentIndex() + 1) % list.size());
        }
    }

    @Override
    public boolean onError(IMPlayer player, int what, int extra) {
        if (listener != null) {
            listener.onError(what, extra);
        }
        return true;
    }
}
