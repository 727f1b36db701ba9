/*
 * Bridges voice commands to a music player that registers itself as a MusicListener, and runs
 * keyword searches for music. Most control methods speak a confirmation prompt first and carry out
 * the command in the TTS callback, so the player acts only after speech ends or fails, then the
 * voice popup is closed. A separate SearchMusicListener receives search outcomes, and a non-empty
 * result is also handed to playMusicByString for playback. Both listeners live in fields on the
 * singleton and must be set through their setters; while the music listener is null the control
 * methods do nothing, except openMusic, which still speaks.
 */
package com.letv.voicehelp.manger.music;

import android.content.Context;

import com.google.gson.Gson;
import com.selviria.multivoiceengins.ErrorInfo;
import com.letv.dispatcherlib.engine.ATTSListener;
import com.letv.voicehelp.R;
import com.letv.voicehelp.eventbus.EventBusHelper;
import com.letv.voicehelp.eventbus.event.CloseWindowEvent;
import com.letv.voicehelp.manger.LeVoiceManager;
import com.letv.voicehelp.model.MediaDetail;
import com.letv.voicehelp.model.respones.MusicInfo;
import com.letv.voicehelp.utils.LeVoiceEngineUtils;
import com.letv.voicehelp.utils.SearchHelper;

import java.util.ArrayList;

public class LeVoiceMusicManager {

    /**
     * Volatile so the double-checked locking in getInstance sees a fully constructed object from
     * any thread.
     */
    private static volatile LeVoiceMusicManager instance;

    private LeVoiceMusicManager() {

    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from building two managers.
     */
    public static LeVoiceMusicManager getInstance() {
        if (instance == null) {
            synchronized (LeVoiceMusicManager.class) {
                if (instance == null) {
                    instance = new LeVoiceMusicManager();
                }
            }
        }
        return instance;
    }

    /**
     * Calls exit on the player when speech finishes, and onError does the same, so a TTS failure
     * does not block the command. Nothing is spoken when no player is registered.
     */
    public void exit() {
        if (mMusicListener != null) {
            LeVoiceEngineUtils.speakTTSWithListener(mContext.getString(R.string.close_music), new ATTSListener() {
                @Override
                public boolean onSpeechFinish(String s) {
                    mMusicListener.exit();
                    EventBusHelper.closeVoicePopuWindow(false);
                    return true;
                }

                @Override
                public boolean onError(String s, ErrorInfo errorInfo) {
                    mMusicListener.exit();
                    EventBusHelper.closeVoicePopuWindow(false);
                    return true;
                }
            });

        }
    }

    /**
     * Reports false rather than failing when no player is registered.
     */
    public boolean isPlaying() {
        return mMusicListener != null ? mMusicListener.isPlaying() : false;

    }

    /**
     * next and pre share the same switching prompt; the listener field is read again inside each
     * callback, so it is whatever is registered when speech ends.
     */
    public void next() {
        if (mMusicListener != null) {
            LeVoiceEngineUtils.speakTTSWithListener(mContext.getString(R.string.want_to_switch), new ATTSListener() {
                @Override
                public boolean onSpeechFinish(String s) {
                    mMusicListener.next();
                    EventBusHelper.closeVoicePopuWindow(false);
                    return true;
                }

                @Override
                public boolean onError(String s, ErrorInfo errorInfo) {
                    mMusicListener.next();
                    EventBusHelper.closeVoicePopuWindow(false);
                    return true;
                }
            });

        }
    }

    /**
     * Unlike the other commands, the prompt is spoken even with no player registered and the null
     * check happens only in the callbacks; the context comes from LeVoiceManager at call time, not
     * from the cached mContext. The popup closes before the player opens.
     */
    public void openMusic() {
        LeVoiceEngineUtils.speakTTSWithListener(LeVoiceManager.getmContext().getString(R.string.want_to_open_music), new ATTSListener() {
            @Override
            public boolean onSpeechFinish(String s) {
                if (mMusicListener != null) {
                    EventBusHelper.closeVoicePopuWindow(false);
                    mMusicListener.openMusic();
                }
                return true;
            }

            @Override
            public boolean onError(String s, ErrorInfo errorInfo) {
                if (mMusicListener != null) {
                    EventBusHelper.closeVoicePopuWindow(false);
                    mMusicListener.openMusic();
                }
                return true;
            }
        });
    }

    public void pause() {
        if (mMusicListener != null) {
            LeVoiceEngineUtils.speakTTSWithListener(mContext.getString(R.string.want_to_pause_music), new ATTSListener() {
                @Override
                public boolean onSpeechFinish(String s) {
                    mMusicListener.pause();
                    EventBusHelper.closeVoicePopuWindow(false);
                    return true;
                }

                @Override
                public boolean onError(String s, ErrorInfo errorInfo) {
                    mMusicListener.pause();
                    EventBusHelper.closeVoicePopuWindow(false);
                    return true;
                }
            });

        }
    }

    /**
     * Closes the popup before starting playback, the reverse of the order in pause and next.
     */
    public void play() {
        if (mMusicListener != null) {
            LeVoiceEngineUtils.speakTTSWithListener(mContext.getString(R.string.want_to_start_play), new ATTSListener() {
                @Override
                public boolean onSpeechFinish(String s) {
                    EventBusHelper.closeVoicePopuWindow(false);
                    mMusicListener.play();
                    return true;
                }

                @Override
                public boolean onError(String s, ErrorInfo errorInfo) {
                    EventBusHelper.closeVoicePopuWindow(false);
                    mMusicListener.play();
                    return true;
                }
            });

        }
    }

    public void playLocalMusic() {
        if (mMusicListener != null) {
            LeVoiceEngineUtils.speakTTSWithListener(mContext.getString(R.string.want_to_play), new ATTSListener() {
                @Override
                public boolean onSpeechFinish(String s) {
                    mMusicListener.playLocalMusic();
                    EventBusHelper.closeVoicePopuWindow(false);
                    return true;
                }

                @Override
                public boolean onError(String s, ErrorInfo errorInfo) {
                    mMusicListener.playLocalMusic();
                    EventBusHelper.closeVoicePopuWindow(false);
                    return true;
                }
            });

        }
    }

    /**
     * Passes the mode through unchanged; the popup is closed by posting a CloseWindowEvent
     * directly instead of through closeVoicePopuWindow.
     */
    public void playModel(final int mode) {
        if (mMusicListener != null) {
            LeVoiceEngineUtils.speakTTSWithListener(mContext.getString(R.string.want_to_change_paly_mode), new ATTSListener() {
                @Override
                public boolean onSpeechFinish(String s) {
                    mMusicListener.playModel(mode);
                    EventBusHelper.post(new CloseWindowEvent(false));
                    return true;
                }

                @Override
                public boolean onError(String s, ErrorInfo errorInfo) {
                    mMusicListener.playModel(mode);
                    EventBusHelper.post(new CloseWindowEvent(false));
                    return true;
                }
            });
        }
    }

    /**
     * Both playMusic overloads hand the media straight to the player with no spoken prompt and
     * leave the popup as it is.
     */
    public void playMusic(MediaDetail mediaDetail) {
        if (mMusicListener != null) {
            mMusicListener.playMusic(mediaDetail);
        }
    }

    public void playMusic(ArrayList<MediaDetail> mediaDetails) {
        if (mMusicListener != null) {
            mMusicListener.playMusic(mediaDetails);
        }
    }

    /**
     * Keeps the raw response string until speech ends and then passes it, unparsed, to the player;
     * the search callback calls this after a non-empty result.
     */
    public void playMusicByString(final String respone) {
        if (mMusicListener != null) {
            LeVoiceEngineUtils.speakTTSWithListener(mContext.getString(R.string.want_to_play), new ATTSListener() {
                @Override
                public boolean onSpeechFinish(String s) {
                    mMusicListener.playMusicByString(respone);
                    EventBusHelper.closeVoicePopuWindow(false);
                    return true;
                }

                @Override
                public boolean onError(String s, ErrorInfo errorInfo) {
                    mMusicListener.playMusicByString(respone);
                    EventBusHelper.closeVoicePopuWindow(false);
                    return true;
                }
            });
        }
    }

    /**
     * Uses the same start-play prompt as play and, like playModel, posts CloseWindowEvent itself.
     */
    public void playRandom() {
        if (mMusicListener != null) {
            LeVoiceEngineUtils.speakTTSWithListener(mContext.getString(R.string.want_to_start_play), new ATTSListener() {
                @Override
                public boolean onSpeechFinish(String s) {
                    mMusicListener.playRandom();
                    EventBusHelper.post(new CloseWindowEvent(false));
                    return true;
                }

                @Override
                public boolean onError(String s, ErrorInfo errorInfo) {
                    mMusicListener.playRandom();
                    EventBusHelper.post(new CloseWindowEvent(false));
                    return true;
                }
            });
        }
    }

    public void pre() {
        if (mMusicListener != null) {
            LeVoiceEngineUtils.speakTTSWithListener(mContext.getString(R.string.want_to_switch), new ATTSListener() {
                @Override
                public boolean onSpeechFinish(String s) {
                    mMusicListener.pre();
                    EventBusHelper.closeVoicePopuWindow(false);
                    return true;
                }

                @Override
                public boolean onError(String s, ErrorInfo errorInfo) {
                    mMusicListener.pre();
                    EventBusHelper.closeVoicePopuWindow(false);
                    return true;
                }
            });

        }
    }

    /**
     * The source_type parameter shadows the static field of the same name, so the static default
     * is not used here.
     */
    public void serachMusicByKeyWord(final String keyword, final int source_type) {
        key_word = keyword;
        SearchHelper.getInstance().search(keyword, source_type, new SearchHelper.ResultCallback() {
            @Override
            public void onResponse(String result) {
                // With no search listener registered the response is dropped, so no playback
                // starts either.
                if (mSerachMusicListener != null) {
                    // A new Gson parses the JSON on each response; if parsing yields null, neither
                    // callback fires.
                    MusicInfo musicInfo = new Gson().fromJson(result, MusicInfo.class);
                    if (musicInfo != null) {
                        ArrayList albums = musicInfo.getAudioAlbums();
                        ArrayList videoAlbums = musicInfo.getVideoAlbums();
                        ArrayList audios = musicInfo.getAudios();
                        // A hit needs at least one item in any of the three lists; for example
                        // audioAlbums empty, videoAlbums null and audios with one entry is a hit,
                        // while all three null or empty reports failure with the keyword.
                        if ((albums != null && albums.size() > 0 ) || (videoAlbums != null && videoAlbums.size() >0 ) || (audios != null && audios.size()>0)) {
                            // The result is reported before playMusicByString, which then speaks a
                            // prompt and plays only if a music player is registered.
                            mSerachMusicListener.serachMusicResult(result);
                            playMusicByString(result);
                        } else {
                            mSerachMusicListener.serachMusicFaile(keyword);
                        }
                    }
                }
            }

            @Override
            public void onError() {
                if (mSerachMusicListener != null) {
                    mSerachMusicListener.serachMusicFaile(keyword);
                }
            }
        });
    }

    /**
     * Codes for what a keyword refers to; source_type is public and static, so its value is shared
     * by every caller and starts as KEY_WORD_IS_AUDIOS.
     */
    public static final int KEY_WORD_IS_ALBUM = 0;
    public static final int KEY_WORD_IS_COLUMN = 1;
    public static final int KEY_WORD_IS_AUDIOS = 2;
    public static int source_type = KEY_WORD_IS_AUDIOS;
    private String key_word;

    private SearchMusicListener mSerachMusicListener;

    public void setmSerachMusicListener(SearchMusicListener mSerachMusicListener) {
        this.mSerachMusicListener = mSerachMusicListener;
    }

    /**
     * Receives the raw JSON on a hit, or the original keyword on an empty result or error.
     */
    public interface SearchMusicListener {
        void serachMusicResult(String result);

        void serachMusicFaile(String key_word);
    }


    private MusicListener mMusicListener;

    /**
     * Implemented by the player; each method is called from the matching manager method, mostly
     * after the spoken prompt.
     */
    public interface MusicListener {

        void exit();

        void openMusic();

        void play();

        void pause();

        void playLocalMusic();

        void playModel(int model);

        void playMusic(MediaDetail mediaDetails);

        void playMusic(ArrayList<MediaDetail> mediaDetails);

        void playMusicByString(String respone);

        void next();

        void pre();

        void playRandom();

        boolean isPlaying();
    }

    /**
     * Replaces any earlier listener; passing null turns most control methods into no-ops.
     */
    public void setmMusicListener(LeVoiceMusicManager.MusicListener musicListener) {
        this.mMusicListener = musicListener;
    }


    /**
     * Captured once when the singleton is constructed, so it holds whatever
     * LeVoiceManager.getmContext returned then; every prompt except openMusic's reads its string
     * through it.
     */
    private Context mContext = LeVoiceManager.getmContext();

}
