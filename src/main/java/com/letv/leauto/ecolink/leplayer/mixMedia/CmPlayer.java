/*
 * Streams an audio item through the cmf MediaPlayer. setLeMedia posts the item to the player API,
 * takes the stream URL from the JSON reply, then releases any old player and prepares a new one
 * asynchronously. Player callbacks, background stop threads and the two broadcast receivers all
 * feed the shared handler, which runs restarts and forwards prepared, completed and error events
 * to the IMListener only while the player is marked active. The fields tagNum, isPrepared,
 * isPlaying and mNetworkType tie these paths together. The constructor registers the receivers, so
 * stop() must be called to unregister them and release the player.
 */
package com.letv.leauto.ecolink.leplayer.mixMedia;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.letv.leauto.ecolink.EcoApplication;
import com.letv.leauto.ecolink.http.model.LeCpReqData;
import com.letv.leauto.ecolink.leplayer.LesongCallback;
import com.letv.leauto.ecolink.leplayer.model.LTItem;
import com.letv.leauto.ecolink.utils.NetUtils;
import com.letvcloud.cmf.CmfHelper;
import com.letvcloud.cmf.MediaPlayer;
import com.letvcloud.cmf.MediaSource;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class CmPlayer implements IMPlayer {
    private static final String TAG = "cmf";
    // player msg
    private static final int MSG_EXIT_APP = 0;
    /**
     * Handler codes for internal actions; they differ from the 151–153 event codes in IMPlayer,
     * which the same handler also processes.
     */
    private static final int MSG_CDE_READY = 1;
    private static final int MSG_NETWORK_READY = 2;
    private static final int MSG_STOP_DOWNLOAD = 3;
    private static final int MSG_SHOW_SPEED = 4;

    /** The player API; the setting ecolink.player.url points it elsewhere. */
    private static String playerApiUrl() {
        // Read on every request, so a changed system property takes effect on the next setLeMedia
        // call.
        return System.getProperty("ecolink.player.url", "http://player-api.example/proxymid");
    }


    /**
     * Progress timer pair; stopUpdateSeekBar cancels and clears both.
     */
    private Timer mProgressTimer;
    private TimerTask mProgressTimerTask;

    /**
     * stop(int) releases and nulls this, so null means no player is loaded, and initPlayer then
     * builds a new one.
     */
    private MediaPlayer mMediaPlayer;
    private MediaSource mMediaSource;
    /**
     * Base URL from the API reply; completeUrl derives mPlayCompleteUrl from it and mRateId.
     */
    private String mPlayBasicUrl; // 基准url
    private String mPlayCompleteUrl; // 完整url， 要播放的url
    /**
     * Index 0, 1 or 2 picks a rateid suffix in completeUrl; -1 or any other value leaves the URL
     * unchanged.
     */
    private int mRateId = -1;
    private boolean mIsUpdateSeekBar = true;
    private boolean mIsSurfaceReady = false;
    private boolean mIsCdeReady = false;
    /**
     * When true, the stop threads also call leStop before posting their handler message.
     */
    private boolean mIsNormalMode = true;
    /**
     * Position saved by stop(int) and handleNetwork; MSG_NETWORK_READY resumes from it.
     */
    private int mPlayPosition;

    private String mLinkshellUrl = "";
    private String mCdeVersion;
    private String mRomVersion;
    private CmfHelper mCdeHelper;
    private long mCdePort;
    private String mIp;


    private CmfBroadcastReceive mCmfReceive;
    private NetworkBroadcastReceive mNetworkReceive;
    /**
     * Last network type seen; 0 makes play return without loading, and 3 sets the needFlv flag in
     * the API request.
     */
    private int mNetworkType;


    /**
     * Item most recently passed to setLeMedia; leStop clears it so the same item is fetched again.
     */
    private LTItem song;


    private Context ctx;
    private IMListener iMListener;

    /**
     * Gates every listener callback in the handler; while false, prepared, completed and error
     * events are dropped.
     */
    private boolean isActived;

    /**
     * Holds the wish to play rather than the player's real state: onPrepared starts the player
     * only if this is true, so a pause before preparation ends keeps it paused.
     */
    private boolean isPlaying;

    /**
     * Request counter; each API request captures its value, and a reply is applied only if the
     * counter still matches.
     */
    private int tagNum;

    /**
     * Set by onPrepared and cleared on each new request; isSameSong requires it, so reselecting an
     * item that is not yet prepared fetches it again.
     */
    private boolean isPrepared;


    /**
     * Registers both broadcast receivers on ctx right away.
     */
    public CmPlayer(Context ctx, IMListener iMListener) {
        this.ctx = ctx;
        this.iMListener = iMListener;
        registerReceiver();
    }


    /***
     * 设置要播放的资源
     *
     * @param musicItem
     */
    @Override
    public void setLeMedia(LTItem musicItem) {
        // A matching, prepared item with a live player resumes without a request; any other case
        // fetches a fresh URL.
        try {
            if (isSameSong(song, musicItem) && mMediaPlayer != null) {
                mMediaPlayer.start();
            } else {
                // A new request clears isPrepared and increments tagNum, which is sent in the
                // request body. Only the reply to the latest request is used.
                isPrepared = false;
                // For example, if requests 4 and 5 are both pending, the reply to 4 finds tagNum
                // at 5 and is ignored.
                final int num = ++tagNum;
                mNetworkType = NetUtils.getNetworkType(ctx);
                boolean needFlv = (mNetworkType == 3);
                String json = LeCpReqData.create(musicItem, tagNum, needFlv).toLeCpRequestBody();
                Log.i(TAG, json);
                MediaType JSON = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
                OkHttpUtils.postString().
                        url(playerApiUrl()).
                        mediaType(JSON).
                        content(json).
                        build().
                        execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                // Failures of stale requests are ignored; only the latest request
                                // reports an error.
                                if (tagNum == num) {
                                    isPlaying = false;
                                    handler.sendEmptyMessage(MSG_MEDIA_PLAYER_ERROR);
                                }
                            }

                            @Override
                            public void onResponse(String response) {
                                Log.i("response", response);
                                try {
                                    JSONObject object = new JSONObject(response);
                                    JSONObject dataReturn = object.optJSONObject("data");
                                    if (dataReturn != null) {
                                        // Falls back to mainUrl when streamUrl is absent or
                                        // shorter than two characters, such as an empty string.
                                        String urlSrc = dataReturn.optString("streamUrl", null);
                                        if (urlSrc == null || urlSrc.length() < 2) {
                                            urlSrc = dataReturn.optString("mainUrl", null);
                                        }
                                        if (tagNum == num && urlSrc != null && urlSrc.length() > 0) {
                                            // The old player is released before the new URL is
                                            // loaded, so play always builds a fresh player.
                                            stop(0);
                                            mPlayBasicUrl = urlSrc;
                                            play(0);
                                        } else {
                                            Log.e(TAG, "LesongCallback:error");
                                        }
                                    }
                                } catch (Exception e) {

                                }
                            }
                        });
            }
            // Set before the reply arrives, so onPrepared starts the new player on its own.
            isPlaying = true;
            song = musicItem;
        } catch (Exception e) {
            Log.e("zhao111", e.getLocalizedMessage());
        }
    }


    private int getPlayerState(MediaPlayer player) {
        // Raw state number from the library; callers compare it with 3 and 5.
        int state = player.getPlayerState();
        return state;
    }


    @Override
    public void lePlay() {
        isPlaying = true;
        if (mMediaPlayer != null) {
            int playerState = getPlayerState(mMediaPlayer);
            // start is skipped when the player already reports state 3, the same state lePause
            // requires before pausing.
            if (playerState != 3) {
                mMediaPlayer.start();
            }
        }
    }

    @Override
    public void lePause() {
        isPlaying = false;
        if (mMediaPlayer != null) {
            int playerState = getPlayerState(mMediaPlayer);
            if (playerState == 3) {
                mMediaPlayer.pause();
            }
        }
    }

    @Override
    public void leStop() {
        isPlaying = false;
        if (mMediaPlayer != null) {
            int playerState = getPlayerState(mMediaPlayer);
            // Stop is skipped when the player reports state 5; clearing song makes the next
            // setLeMedia issue a request even for the same item.
            if (playerState != 5) {
                Log.e(TAG, "mMediaPlayer is not null----");
                mMediaPlayer.stop();
                song = null;
            }
        }
    }

    @Override
    public void leSeekTo(int i) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(i);
        }
    }

    @Override
    public void leSetActived(boolean b) {
        this.isActived = b;
    }

    @Override
    public int getLePosition() {
        return mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getLeDuration() {
        return mMediaPlayer != null ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public boolean getPlaying() {
        return isPlaying;
    }


    /**
     * Two nulls count as the same; a null and a non-null never match. Two items match on mid and
     * vid joined by a comma, and even then only once the current item is prepared.
     */
    private boolean isSameSong(LTItem s1, LTItem s2) {
        boolean isSame = false;
        if (s1 == null && s2 == null) {
            isSame = true;
        } else if (s1 != null && s2 != null) {
            String s1Str = s1.getMid() + "," + s1.getVid();
            String s2Str = s2.getMid() + "," + s2.getVid();
            if (s1Str != null && s1Str.equals(s2Str)) {
                isSame = isPrepared;
            }
        }
        return isSame;
    }


    /**
     * Listens for the cmf connection and disconnection actions and for connectivity changes;
     * unregisterReceiver removes both receivers.
     */
    private void registerReceiver() {
        mCmfReceive = new CmfBroadcastReceive();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ralterel.cmf_connection");
        intentFilter.addAction("com.ralterel.cmf_disconnection");
        ctx.registerReceiver(mCmfReceive, intentFilter);

        mNetworkReceive = new NetworkBroadcastReceive();
        IntentFilter networkFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        ctx.registerReceiver(mNetworkReceive, networkFilter);
    }

    /**
     * Full teardown: releases the player at once, posts MSG_EXIT_APP from a background thread,
     * then unregisters the receivers, which can happen before that message is handled.
     */
    public void stop() {
        Log.i(TAG, "PlayVideoActivity onDestroy()");
        stop(0);
        stopCdeAndExitApp();
        unregisterReceiver();
    }

    /**
     * The null checks make a second call do nothing instead of unregistering a receiver twice,
     * which the platform rejects with an exception.
     */
    private void unregisterReceiver() {
        if (mCmfReceive != null) {
            ctx.unregisterReceiver(mCmfReceive);
            mCmfReceive = null;
        }
        if (mNetworkReceive != null) {
            ctx.unregisterReceiver(mNetworkReceive);
            mNetworkReceive = null;
        }
    }

    private void stopCdeAndExitApp() {
        // Stopping runs on a new thread; the release itself happens later on the handler's thread.
        new Thread() {
            public void run() {
                if (mIsNormalMode && isPlaying) {
                    CmPlayer.this.leStop();
                    Log.e(TAG, "stopCdeAndExitApp:leStop----");
                }
                handler.sendEmptyMessage(MSG_EXIT_APP);
            }
        }.start();
    }

    /**
     * Stops on a background thread in normal mode, then has the handler restart with play(0).
     */
    private void stopCurrentPlay(final int stopPosition) {
        new Thread() {
            public void run() {
                if (mIsNormalMode) {
                    CmPlayer.this.leStop();
                    Log.e(TAG, "stopCurrentPlay:leStop----");
                }
                Message message = handler.obtainMessage(MSG_STOP_DOWNLOAD);
                message.arg1 = stopPosition;
                handler.sendMessage(message);
            }
        }.start();
    }

    private void completeUrl() {
        // rateid=350|1000|1300
        if (mPlayBasicUrl == null || mPlayBasicUrl.startsWith("http://g3")) {
            switch (mRateId) {
                case 0:
                    mPlayCompleteUrl = mPlayBasicUrl + "&rateid=350";
                    break;
                case 1:
                    mPlayCompleteUrl = mPlayBasicUrl + "&rateid=1000";
                    break;
                case 2:
                    mPlayCompleteUrl = mPlayBasicUrl + "&rateid=1300";
                    break;
                case -1:
                default:
                    mPlayCompleteUrl = mPlayBasicUrl;
                    break;
            }
        } else {
            mPlayCompleteUrl = mPlayBasicUrl;
        }

        EcoApplication.WriteLog("completeUrl():mPlayBasicUrl=" + mPlayBasicUrl
                + "\n" + "mPlayCompleteUrl=" + mPlayCompleteUrl);
    }

    /**
     * Builds the player and its listeners only while mMediaPlayer is null; stop(int) nulls it, so
     * the next play creates them again.
     */
    private void initPlayer() {

        if (mMediaPlayer == null) {
            Log.e(TAG, "initPlayer-------");
            mMediaPlayer = MediaPlayer.create(0);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Pending prepared, completed and error messages are removed first, so a stale
                    // completion or error from the previous item is not delivered after the new
                    // one is ready.
                    isPrepared = true;
                    handler.removeMessages(MSG_MEDIA_PLAYER_ERROR);
                    handler.removeMessages(MSG_MEDIA_PLAYER_COMPLETED);
                    handler.removeMessages(MSG_MEDIA_PLAYER_PREPARED);
                    handler.sendEmptyMessage(MSG_MEDIA_PLAYER_PREPARED);
                    // Starts only if playback is still wanted, so a lePause during preparation
                    // leaves the player paused.
                    if (isPlaying) {
                        mp.start();
                    }
                    Log.e("CPlayer", "onPrepared:" + (song == null ? "None" : song.toString()));
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.e("CPlayer", "onCompletion:" + (song == null ? "None" : song.toString()));
                    handler.removeMessages(MSG_MEDIA_PLAYER_COMPLETED);
                    // Delayed 500 ms and deduplicated, so repeated completion callbacks give one
                    // listener event; an onPrepared within that window cancels it.
                    handler.sendEmptyMessageDelayed(MSG_MEDIA_PLAYER_COMPLETED, 500);
                }
            });
        }
    }

    private void play(int playPosition) {
        // Nothing is loaded while the network type is 0, and isPlaying is left as it was.
        if (mNetworkType == 0) {
            Log.d("zhao111", "No Network.");
            return;
        }

        isPlaying = true;
        mMediaSource = new MediaSource();
        completeUrl();
        initPlayer();

        try {
            mMediaPlayer.reset();
            Log.e(TAG, "stopCurrentPlay:reset----");
            Log.d(TAG, "play: mPlayCompleteUrl--before= " + mPlayCompleteUrl + ",mIsNormalMode=" + mIsNormalMode);
            Log.d(TAG, "play: mPlayCompleteUrl---after= " + mPlayCompleteUrl + ",mIsNormalMode=" + mIsNormalMode);
            if (mPlayCompleteUrl.startsWith("http://live")) { // live
                mMediaSource.setSource(mPlayCompleteUrl);
            } else if (mPlayCompleteUrl.startsWith("http://g3")) {
                mMediaSource.setSource(mPlayCompleteUrl + "&ext=m3u8");
            } else {
                mMediaSource.setSource(mPlayCompleteUrl + "&format=1&expect=2");
                Log.d(TAG, "play: this.getPlayUrl()= " + mPlayCompleteUrl);
            }
            mMediaSource.setType("liv").setEncrypt(true).setTransfer(false).setOverLoadProtect(false);

            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setCachePreSize(1500);
            mMediaPlayer.setCacheWatermark(0, 2000);
            mMediaPlayer.setCacheMaxSize(3000);

            mMediaPlayer.setParameter(400, 256, 0);
            mMediaPlayer.setDataSource(ctx, mMediaSource);
            // Preparation is asynchronous and continues in onPrepared; exceptions here are only
            // logged and raise no listener error.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
    }


    /**
     * Detaches the display, stops the progress timer, stops the player unless it reports state 5,
     * then releases it; the argument is only stored in mPlayPosition.
     */
    private void stop(int stopPosition) {

        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(null);
            mIsUpdateSeekBar = false;
            stopUpdateSeekBar();

            try {
                int playerState = getPlayerState(mMediaPlayer);
                if (playerState != 5) {
                    mMediaPlayer.stop();
                    Log.e(TAG, "stop:stop----");
                }
                Log.e(TAG, "stop:release----");
                mMediaPlayer.release();
            } catch (IllegalStateException e) {
                Log.e(TAG, "", e);
            }
            // Nulled even if stop or release threw, so the next play always starts with a new
            // player.
            mMediaPlayer = null;
        }
        mPlayPosition = stopPosition;
    }


    private void startUpdateSeekBar() {
        mIsUpdateSeekBar = true;
        mProgressTimer = new Timer();
        mProgressTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (mIsUpdateSeekBar && mMediaPlayer == null) {
                }
            }
        };
        mProgressTimer.schedule(mProgressTimerTask, 0, 500);
    }

    /**
     * Each piece is null-checked and cleared, so calling this with no timer running does nothing.
     */
    private void stopUpdateSeekBar() {
        if (mProgressTimerTask != null) {
            mProgressTimerTask.cancel();
            mProgressTimerTask = null;
        }
        if (mProgressTimer != null) {
            mProgressTimer.cancel();
            mProgressTimer.purge();
            mProgressTimer = null;
        }
    }


    /**
     * The no-argument constructor binds this to the Looper of the thread that constructs CmPlayer,
     * so restarts posted from background threads run on that thread.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_EXIT_APP:
                    // Releases a player only if one was created again after stop() cleared the
                    // reference.
                    if (mMediaPlayer != null) {
                        mMediaPlayer.release();
                    }
                    break;

                case MSG_CDE_READY:
                    // Plays only when no player exists, so a ready signal during playback does not
                    // restart it.
                    if (mMediaPlayer == null) {
                        play(0);
                    }
                    break;

                case MSG_NETWORK_READY:
                    if (mMediaPlayer == null) {
                        play(mPlayPosition);
                    }
                    break;

                case MSG_STOP_DOWNLOAD:
                    play(0);
                    break;

                case MSG_SHOW_SPEED:
                    long speed = ((Number) msg.obj).longValue();
                    // Converts bytes per second to megabits: 131072 gives 131072*8/1048576 = 1.0,
                    // shown as 1 Mbps; 1000 gives about 0.0076, below 0.01, so it shows as 0 Mbps.
                    double speedC = (speed * 8.0) / 1024.0 / 1024.0;

                    String speedStr = (speedC < 0.01) ? "0 Mbps"
                            : new DecimalFormat("0.##").format(speedC) + " Mbps";
                    Log.d("zhao111", "Speed: " + speedStr);
                    if (!speedStr.equals("0 Mbps")) {
                    }
                    break;

                case MSG_MEDIA_PLAYER_PREPARED:
                    // Events are dropped while the player is inactive or has no listener.
                    if (isActived && iMListener != null) {
                        iMListener.onPrepared(CmPlayer.this);
                    }
                    break;
                case MSG_MEDIA_PLAYER_COMPLETED:
                    if (isActived && iMListener != null) {
                        iMListener.onCompletion(CmPlayer.this);
                    }
                    break;
                case MSG_MEDIA_PLAYER_ERROR:
                    if (isActived && iMListener != null) {
                        // Every error posted here carries the same fixed codes, 97 and 1.
                        iMListener.onError(CmPlayer.this, 97, 1);
                    }
                    break;

                default:
                    break;
            }
        }

    };

    private class NetworkBroadcastReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                handleNetwork();
            }
        }
    }

    private void handleNetwork() {
        int netWorkType = NetUtils.getNetworkType(ctx);
        // Only a change of type acts, so repeated broadcasts with the same type are ignored.
        if (mNetworkType != netWorkType) {
            mNetworkType = netWorkType;
            // 网络连接失败,停止播放
            if (mNetworkType == 0) {
                if (mMediaPlayer != null) {
                    // Saves the position before stop(int) releases the player; the play(0) that
                    // stopCurrentPlay later triggers returns early because the type is now 0.
                    mPlayPosition = mMediaPlayer.getCurrentPosition();
                }
                stop(mPlayPosition);
                stopCurrentPlay(0);
                Log.d("zhao111", "网络连接失败,停止播放.");

                // 网络已连接
            } else {
                // Resumes only when both ready flags are set; the handler then plays from
                // mPlayPosition if no player exists.
                if (mIsSurfaceReady && mIsCdeReady) {
                    handler.sendEmptyMessage(MSG_NETWORK_READY);
                    Log.d("zhao111", "网络已连接上,即将播放.");
                }
            }
        }
    }

    private class CmfBroadcastReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // CME连接成功，开始播放
            if (intent.getAction().equals("com.ralterel.cmf_connection")) {
                // Playback starts on the connection action only when the cdeReady extra is true.
                boolean cdeReady = intent.getBooleanExtra("cdeReady", false);
                boolean linkShellReady = intent.getBooleanExtra("linkShellReady", false);
                Log.e("zhao111", "cdeReady:" + cdeReady + ",linkShellReady=" + linkShellReady);
                if (cdeReady) {
                    Log.e("zhao111", "cdeReady:" + cdeReady);
                    play(0);
                }
                // CME断开连接， 停止播放
            } else if (intent.getAction().equals("com.ralterel.cmf_disconnection")) {
                int erroCode = intent.getIntExtra("errorCode", 0);
                Log.e("zhao111", "erroCode:" + erroCode);
                // Stops at once, then stopCurrentPlay restarts with play(0) through the handler.
                stop(0);
                stopCurrentPlay(0);
            }

        }
    }


    /**
     * Applies a URL reply with the same tagNum check as the inline callback in setLeMedia.
     */
    private final LesongCallback lesongCallback = new LesongCallback() {
        @Override
        public void onResponse(int num, String urlStr) {

            Log.e(TAG, "num:" + num + "  urlSrc:" + urlStr);
            if (tagNum == num && urlStr != null && urlStr.length() > 0) {
                stop(0);
                mPlayBasicUrl = urlStr;
                play(0);
            } else {
                Log.e("zhao111", "LesongCallback:error");
            }
        }
    };
}
