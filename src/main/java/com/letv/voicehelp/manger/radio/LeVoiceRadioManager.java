/*
 * Turns radio voice commands into a spoken confirmation followed by an action on a registered
 * radio controller. One shared instance holds the RadioListener that performs actions and the
 * RadioForPopupWindow that shows candidate stations; both are set from outside, and a command
 * arriving with no listener does nothing. The spoken commands use LeVoiceEngineUtils and, once
 * speech finishes or fails, forward to the listener and close the voice popup. playByChannel
 * instead parses a JSON station list, drops entries outside the listener's band limits, and either
 * shows the rest or speaks that none are valid.
 */
package com.letv.voicehelp.manger.radio;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selviria.multivoiceengins.ErrorInfo;
import com.selviria.multivoiceengins.http.beans.ContentBean;
import com.selviria.multivoiceengins.http.beans.Radio;
import com.letv.dispatcherlib.engine.ATTSListener;
import com.letv.dispatcherlib.engine.impl.VoiceEngineImpl;
import com.letv.voicehelp.R;
import com.letv.voicehelp.eventbus.EventBusHelper;
import com.letv.voicehelp.manger.LeVoiceManager;
import com.letv.voicehelp.utils.LeVoiceEngineUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 电台 Manager
 */
public class LeVoiceRadioManager {


    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed object.
     */
    private static volatile LeVoiceRadioManager instance;
    private Context mContext;
    private RadioListener mRadioListener;
    private RadioForPopupWindow mRadioForPopwindow;

    private LeVoiceRadioManager() {
        // The context comes from LeVoiceManager at first getInstance, so it must be available by
        // then; if it is null here, every command that reads a string resource throws.
        mContext = LeVoiceManager.getmContext();
    }

    public static LeVoiceRadioManager getInstance() {
        // The outer check avoids locking once the instance exists; the inner check stops two
        // threads that both passed it from creating two instances.
        if (instance == null) {
            synchronized (LeVoiceRadioManager.class) {
                if (instance == null) {
                    instance = new LeVoiceRadioManager();
                }
            }
        }
        return instance;
    }

    /**
     * Gets the filtered station list from playByChannel along with its fmOrAm argument, passed
     * through unchanged.
     */
    public interface RadioForPopupWindow {

        void showRadioList(List<ContentBean> jsonResList,String fmOrAm);

    }

    /**
     * Passing null turns every command off again, because each one checks this field first.
     */
    public void setmRadioListener(RadioListener listener) {
        this.mRadioListener = listener;
    }

    public void setRadioForPopwindow(RadioForPopupWindow mRadioForPopwindow) {
        this.mRadioForPopwindow = mRadioForPopwindow;
    }

    public void close() {
        if (mRadioListener != null) {
            // Here the popup is closed before the listener acts, while the other commands act
            // first and then close it.
            LeVoiceEngineUtils.speakTTSWithListener(mContext.getResources().getString(R.string.want_to_close_radio), new ATTSListener() {
                // Both callbacks do the same work, so the radio still closes when speech output
                // fails; returning true is the same in both.
                @Override
                public boolean onSpeechFinish(String s) {
                    EventBusHelper.closeVoicePopuWindow(false);
                    mRadioListener.close();
                    return true;
                }

                @Override
                public boolean onError(String s, ErrorInfo errorInfo) {
                    EventBusHelper.closeVoicePopuWindow(false);
                    mRadioListener.close();
                    return true;
                }
            });
        }
    }


    public void autoSearch() {
        if (mRadioListener != null) {
            LeVoiceEngineUtils.speakTTSWithListener(mContext.getResources().getString(R.string.want_to_auto_search_radio), new ATTSListener() {
                @Override
                public boolean onSpeechFinish(String s) {
                    mRadioListener.autoSearch();
                    EventBusHelper.closeVoicePopuWindow(false);
                    return true;
                }

                @Override
                public boolean onError(String s, ErrorInfo errorInfo) {
                    mRadioListener.autoSearch();
                    EventBusHelper.closeVoicePopuWindow(false);
                    return true;
                }
            });
        }
    }

    public void pre() {
        if (mRadioListener != null) {
            LeVoiceEngineUtils.speakTTSWithListener(mContext.getResources().getString(R.string.want_to_pre_radio), new ATTSListener() {
                @Override
                public boolean onSpeechFinish(String s) {
                    mRadioListener.pre();
                    EventBusHelper.closeVoicePopuWindow(false);
                    return true;
                }

                @Override
                public boolean onError(String s, ErrorInfo errorInfo) {
                    mRadioListener.pre();
                    EventBusHelper.closeVoicePopuWindow(false);
                    return true;
                }
            });
        }
    }

    public void next() {
        if (mRadioListener != null) {
            LeVoiceEngineUtils.speakTTSWithListener(mContext.getResources().getString(R.string.want_to_next_radio), new ATTSListener() {
                @Override
                public boolean onSpeechFinish(String s) {
                    mRadioListener.next();
                    EventBusHelper.closeVoicePopuWindow(false);
                    return true;
                }

                @Override
                public boolean onError(String s, ErrorInfo errorInfo) {
                    mRadioListener.next();
                    EventBusHelper.closeVoicePopuWindow(false);
                    return true;
                }
            });
        }
    }

    public void open() {
        if (mRadioListener != null) {
            LeVoiceEngineUtils.speakTTSWithListener(mContext.getResources().getString(R.string.want_to_open_radio), new ATTSListener() {
                @Override
                public boolean onSpeechFinish(String s) {
                    mRadioListener.open();
                    EventBusHelper.closeVoicePopuWindow(false);
                    return true;
                }

                @Override
                public boolean onError(String s, ErrorInfo errorInfo) {
                    mRadioListener.open();
                    EventBusHelper.closeVoicePopuWindow(false);
                    return true;
                }
            });
        }
    }


    /**
     * The mode is spoken only when non-empty: mode "FM" and name "97.4" give the prompt text
     * followed by "FM97.4", while an empty mode gives the prompt followed by "97.4". The listener
     * always gets both values as passed.
     */
    public void playChannel(final String mode, final String name) {
        if (mRadioListener != null) {
            String str;
            if (!TextUtils.isEmpty(mode)) {
                str = mContext.getResources().getString(R.string.want_to_switch_mode_radio) + mode + name;
            } else {
                str = mContext.getResources().getString(R.string.want_to_switch_mode_radio) + name;
            }
            LeVoiceEngineUtils.speakTTSWithListener(str, new ATTSListener() {
                @Override
                public boolean onSpeechFinish(String s) {
                    mRadioListener.playByChannel(mode, name);
                    EventBusHelper.closeVoicePopuWindow(false);
                    return true;
                }

                @Override
                public boolean onError(String s, ErrorInfo errorInfo) {
                    mRadioListener.playByChannel(mode, name);
                    EventBusHelper.closeVoicePopuWindow(false);
                    return true;
                }
            });
        }
    }

    /**
     * Same listener call as playChannel, but with no spoken prompt and no popup close.
     */
    public void playSingleChannel(final String mode, final String name) {
        if (mRadioListener != null) {
            mRadioListener.playByChannel(mode, name);
        }
    }

    /**
     * Filters the parsed stations against the listener's limits. With FM 76–108 and AM 525–1607:
     * fm 88.5 is kept, fm 120 is removed, am 1000 is kept, fm 0 with am 0 is removed.
     */
    public void playByChannel(final String jsonRes, final String fmOrAm) {
        if (mRadioListener != null) {
            Gson gson = new Gson();
            // The limits are read only inside the range checks below.
            RadioInfo info = mRadioListener.getRadioInfo();
            Radio radio = gson.fromJson(jsonRes, Radio.class);
            List<ContentBean> jsonResList = radio.getJsonRes();
            // Removing through the iterator, not the list, lets entries be dropped in place during
            // the loop without a ConcurrentModificationException.
            Iterator<ContentBean> iterator = jsonResList.iterator();
            while (iterator.hasNext()) {
                ContentBean contentBean = iterator.next();
                // An entry with neither frequency set cannot be tuned, so it is dropped.
                if (contentBean.getFm() == 0.0f && contentBean.getAm() == 0) {
                    iterator.remove();
                } else if (contentBean.getFm() > 0.0f && (contentBean.getFm() > info.getFmMax() || contentBean.getFm() < info.getFmMin())) {
                    iterator.remove();
                } else if (contentBean.getAm() > 0 && (contentBean.getAm() > info.getAmMax() || contentBean.getAm() < info.getAmMin())) {
                    iterator.remove();
                }
            }
            // When nothing survives, the user hears that the channel is not valid and no list is
            // shown.
            if (jsonResList.isEmpty()) {
                VoiceEngineImpl.getInstance().speakTTS(mContext.getString(R.string.channel_not_effective));
            } else {
                // Needs setRadioForPopwindow to have been called; otherwise this call hits a null
                // field.
                mRadioForPopwindow.showRadioList(jsonResList,fmOrAm);
            }
        }
    }

    /**
     * Like the other commands, does nothing until a listener is set.
     */
    public void switchModulationSystem(final String mode) {
        if (mRadioListener == null) {
            return;
        }
        // The mode is appended right after the prompt with no separator.
        String str = mContext.getResources().getString(R.string.want_to_switch_mode_radio) + mode;
        LeVoiceEngineUtils.speakTTSWithListener(str, new ATTSListener() {
            @Override
            public boolean onSpeechFinish(String s) {
                mRadioListener.switchModulationSystem(mode);
                EventBusHelper.closeVoicePopuWindow(false);
                return true;
            }

            @Override
            public boolean onError(String s, ErrorInfo errorInfo) {
                mRadioListener.switchModulationSystem(mode);
                EventBusHelper.closeVoicePopuWindow(false);
                return true;
            }
        });
    }


    /**
     * Set through setmRadioListener; getRadioInfo supplies the band limits that playByChannel
     * filters against.
     */
    public interface RadioListener {

        void open();

        void close();

        void next();

        void pre();

        void switchModulationSystem(String modulationSystem);

        void autoSearch();

        /**
         * Receives mode and name exactly as they reached playChannel or playSingleChannel; the
         * mode may be empty.
         */
        void playByChannel(String modulationSystem, String channel);

        boolean radioIsOpen();

        RadioInfo getRadioInfo();
    }
}
