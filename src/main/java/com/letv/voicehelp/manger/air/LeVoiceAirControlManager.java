/*
 * Turns recognized air-conditioner voice commands into a spoken reply followed by an action on a
 * registered AirControlListener, which owns the real device state. Each command method asks the
 * listener for the current state, then speaks either an already-in-that-state message or a
 * will-change message through LeVoiceEngineUtils. Listener actions run only inside the TTS
 * callbacks, after the prompt has finished or failed, and every callback then posts a
 * CloseWindowEvent with false to close the voice popup. setmAirControlListener must be called
 * first, and LeVoiceManager.init must run before the first getInstance, because the Context is
 * captured then.
 */
package com.letv.voicehelp.manger.air;

import android.content.Context;

import com.selviria.multivoiceengins.ErrorInfo;
import com.letv.dispatcherlib.engine.ATTSListener;
import com.letv.voicehelp.R;
import com.letv.voicehelp.eventbus.EventBusHelper;
import com.letv.voicehelp.manger.LeVoiceManager;
import com.letv.voicehelp.utils.LeVoiceEngineUtils;
import com.letv.voicehelp.utils.Trace;

/**
 * Every command method returns without speaking while no listener is set, except changeTem, whose
 * out-of-range checks speak before the listener is checked.
 */
public final class LeVoiceAirControlManager {
    /**
     * Mode codes compared with getCurrenAcMode(): warm() checks WARM, cold() checks CLOD, and
     * setAcMode compares its argument directly and picks its prompt label only for AUTO.
     */
    public static final String AIR_AC_MODE__AUTO = "auto";//自动

    public static final String AIR_AC_MODE__CLOD = "cold";//制冷

    public static final String AIR_AC_MODE__WARM = "warm";//制热

    /**
     * Source of all state queries and the target of every action. Callbacks read this field when
     * TTS ends, not when the command was issued, so replacing it in between redirects the pending
     * action.
     */
    private AirControlListener mAirControlListener;

    /**
     * Taken once from LeVoiceManager in the constructor. If init has not run by then, it stays
     * null for this singleton's lifetime, and every resource lookup below depends on it.
     */
    private Context mContext;

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile LeVoiceAirControlManager INSTANCE;

    /**
     * Inclusive bounds: changeTem accepts 16 to 35, and changeTemOpt refuses to raise at 35 or
     * above and to lower at 16 or below.
     */
    private int maxTem = 35;
    private int minTem = 16;


    private LeVoiceAirControlManager() {
        mContext = LeVoiceManager.getmContext();
    }

    /**
     * The first null check skips the lock on the common path; the second, inside the lock, stops
     * two racing threads from each creating an instance.
     */
    public static LeVoiceAirControlManager getInstance() {
        if (INSTANCE == null) {
            synchronized (LeVoiceAirControlManager.class) {
                if (null == INSTANCE) {
                    INSTANCE = new LeVoiceAirControlManager();
                }
            }
        }
        return INSTANCE;
    }

    //控制空调
    public void warm() {
        // Switches to heating. Without a listener, nothing is spoken or done.
        if (mAirControlListener != null) {
            // Already heating: the heating label is filled into the air_is_in_or_out_mode template
            // to announce the state, and the listener is not called.
            if (AIR_AC_MODE__WARM.equals(mAirControlListener.getCurrenAcMode())) {//是制热模式
                LeVoiceEngineUtils.speakTTSWithListener(String.format(mContext.getResources().getString(R.string.air_is_in_or_out_mode),
                        mContext.getString(R.string.air_is_warm_mode)), new ATTSListener() {
                    @Override
                    public boolean onSpeechFinish(String s) {
                        // Closing the popup happens in both callbacks, so a failed prompt does not
                        // leave it open.
                        EventBusHelper.closeVoicePopuWindow(false);
                        return true;
                    }

                    @Override
                    public boolean onError(String s, ErrorInfo errorInfo) {
                        EventBusHelper.closeVoicePopuWindow(false);
                        return true;
                    }
                });
            } else {
                // Otherwise the change prompt is spoken and the listener's warm() runs in both
                // callbacks, so a TTS failure still applies the change before the popup closes.
                LeVoiceEngineUtils.speakTTSWithListener(String.format(mContext.getResources().getString(R.string.want_to_change_air_ac_mode),
                        mContext.getString(R.string.air_is_warm_mode)), new ATTSListener() {
                    @Override
                    public boolean onSpeechFinish(String s) {
                        mAirControlListener.warm();
                        EventBusHelper.closeVoicePopuWindow(false);
                        return true;
                    }

                    @Override
                    public boolean onError(String s, ErrorInfo errorInfo) {
                        mAirControlListener.warm();
                        EventBusHelper.closeVoicePopuWindow(false);
                        return true;
                    }
                });
            }

        }
    }

    public void cold() {
        // Same flow as warm() for cooling, but the null check and the mode test share one
        // condition, so a null listener also lands in the else branch.
        if (mAirControlListener != null && AIR_AC_MODE__CLOD.equals(mAirControlListener.getCurrenAcMode())) {
            LeVoiceEngineUtils.speakTTSWithListener(String.format(mContext.getResources().getString(R.string.air_is_in_or_out_mode), mContext.getString(R.string.air_is_clod_mode)), new ATTSListener() {
                @Override
                public boolean onSpeechFinish(String s) {
                    EventBusHelper.closeVoicePopuWindow(false);
                    return true;
                }

                @Override
                public boolean onError(String s, ErrorInfo errorInfo) {
                    EventBusHelper.closeVoicePopuWindow(false);
                    return true;
                }
            });
        } else {
            // This re-check is needed because the else branch is reached with a null listener too;
            // in that case nothing is spoken.
            if (mAirControlListener != null) {
                LeVoiceEngineUtils.speakTTSWithListener(String.format(mContext.getResources().getString(R.string.want_to_change_air_ac_mode),
                        mContext.getString(R.string.air_is_clod_mode)), new ATTSListener() {
                    @Override
                    public boolean onSpeechFinish(String s) {
                        mAirControlListener.cold();
                        EventBusHelper.closeVoicePopuWindow(false);
                        return true;
                    }

                    @Override
                    public boolean onError(String s, ErrorInfo errorInfo) {
                        mAirControlListener.cold();
                        EventBusHelper.closeVoicePopuWindow(false);
                        return true;
                    }
                });
            }

        }
    }

    /**
     * Turns the unit off, speaking first.
     */
    public void close() {
        if (mAirControlListener != null) {
            // Already off: announce the closed state and leave the device alone.
            if (!mAirControlListener.getAirIsOpen()) {//关闭
                LeVoiceEngineUtils.speakTTSWithListener(mContext.getResources().getString(R.string.air_status_is_close), new ATTSListener() {
                    @Override
                    public boolean onSpeechFinish(String s) {
                        EventBusHelper.closeVoicePopuWindow(false);
                        return true;
                    }

                    @Override
                    public boolean onError(String s, ErrorInfo errorInfo) {
                        EventBusHelper.closeVoicePopuWindow(false);
                        return true;
                    }
                });
            } else {
                // On: announce the close, then the listener's close() runs after speech finishes
                // or fails.
                LeVoiceEngineUtils.speakTTSWithListener(mContext.getResources().getString(R.string.want_to_close_air), new ATTSListener() {
                    @Override
                    public boolean onSpeechFinish(String s) {
                        mAirControlListener.close();
                        EventBusHelper.closeVoicePopuWindow(false);
                        return true;
                    }

                    @Override
                    public boolean onError(String s, ErrorInfo errorInfo) {
                        mAirControlListener.close();
                        EventBusHelper.closeVoicePopuWindow(false);
                        return true;
                    }
                });
            }
        }
    }

    public void open() {
        if (mAirControlListener != null) {
            // Unlike close(), both branches call the listener's open() after speaking; only the
            // spoken text differs between already-on and turning-on.
            if (mAirControlListener.getAirIsOpen()) {//是否开启
                LeVoiceEngineUtils.speakTTSWithListener(mContext.getResources().getString(R.string.air_status_is_open), new ATTSListener() {
                    @Override
                    public boolean onSpeechFinish(String s) {
                        mAirControlListener.open();
                        EventBusHelper.closeVoicePopuWindow(false);
                        return true;
                    }

                    @Override
                    public boolean onError(String s, ErrorInfo errorInfo) {
                        mAirControlListener.open();
                        EventBusHelper.closeVoicePopuWindow(false);
                        return true;
                    }
                });
            } else {
                LeVoiceEngineUtils.speakTTSWithListener(mContext.getResources().getString(R.string.want_to_open_air), new ATTSListener() {
                    @Override
                    public boolean onSpeechFinish(String s) {
                        mAirControlListener.open();
                        EventBusHelper.closeVoicePopuWindow(false);
                        return true;
                    }

                    @Override
                    public boolean onError(String s, ErrorInfo errorInfo) {
                        mAirControlListener.open();
                        EventBusHelper.closeVoicePopuWindow(false);
                        return true;
                    }
                });
            }

        }
    }

    /**
     * Switches between inner and outer air circulation using a mode code.
     */
    public void changeInletAir(final String mode) {
        if (mAirControlListener != null) {
            // Spoken label: mode "inletair" is announced as 内循环, and any other value as 外循环.
            String modeText = "外循环";
            if ("inletair".equals(mode)) {
                modeText = "内循环";
            }
            // The raw mode code, not the label, is compared with getCurrentInOrOutMode(), so the
            // listener must report the same codes; mode must not be null.
            if (mode.equals(mAirControlListener.getCurrentInOrOutMode())) {//是否已处于该循环模式
                LeVoiceEngineUtils.speakTTSWithListener(String.format(mContext.getResources().getString(R.string.air_is_in_or_out_mode), modeText), new ATTSListener() {

                    @Override
                    public boolean onSpeechFinish(String s) {
                        EventBusHelper.closeVoicePopuWindow(false);
                        return true;
                    }

                    @Override
                    public boolean onError(String s, ErrorInfo errorInfo) {
                        EventBusHelper.closeVoicePopuWindow(false);
                        return true;
                    }
                });
            } else {
                // Not yet in that loop: the change prompt carries the label, e.g. 内循环 for
                // "inletair".
                LeVoiceEngineUtils.speakTTSWithListener(String.format(mContext.getResources().getString(R.string.want_to_change_air_in_out_loop_mode), modeText), new ATTSListener() {

                    @Override
                    public boolean onSpeechFinish(String s) {
                        // mode is final so both callbacks can capture it and pass the unchanged
                        // code to the listener.
                        mAirControlListener.changeInletAir(mode);
                        EventBusHelper.closeVoicePopuWindow(false);
                        return true;
                    }

                    @Override
                    public boolean onError(String s, ErrorInfo errorInfo) {
                        mAirControlListener.changeInletAir(mode);
                        EventBusHelper.closeVoicePopuWindow(false);
                        return true;
                    }
                });
            }
        }
    }

    public void changeWindSpeed(final String mode) {
        // mode is expected as one of the spoken words 最大, 增大, 最小 or 减少; any other value skips both
        // limit checks and goes straight to the change prompt.
        Trace.Debug("changeWindSpeed mode : " + mode);
        if (mAirControlListener != null) {
            Trace.Debug("changeWindSpeed :isMaxWindSpeed=" + mAirControlListener.isMaxWindSpeed());
            // At maximum speed, a request for 最大 or 增大 is answered with the at-maximum message
            // instead of the change prompt; 最小 or 减少 at maximum falls through to the next check.
            if (mAirControlListener.isMaxWindSpeed() && (mode.equals("最大") || mode.equals("增大"))) {
                LeVoiceEngineUtils.speakTTSWithListener(mContext.getString(R.string.air_is_max_wind_speed), new ATTSListener() {

                    @Override
                    public boolean onSpeechFinish(String s) {
                        EventBusHelper.closeVoicePopuWindow(false);
                        return true;
                    }

                    @Override
                    public boolean onError(String s, ErrorInfo errorInfo) {
                        mAirControlListener.changeWindSpeed(mode);
                        EventBusHelper.closeVoicePopuWindow(false);
                        return true;
                    }
                });
            } else {
                Trace.Debug("changeWindSpeed :isMInWindSpeed=" + mAirControlListener.isMInWindSpeed());
                // Mirror check at minimum speed for 最小 or 减少.
                if (mAirControlListener.isMInWindSpeed() && (mode.equals("最小") || mode.equals("减少"))) {
                    LeVoiceEngineUtils.speakTTSWithListener(mContext.getString(R.string.air_is_min_wind_speed), new ATTSListener() {

                        @Override
                        public boolean onSpeechFinish(String s) {
                            EventBusHelper.closeVoicePopuWindow(false);
                            return true;
                        }

                        @Override
                        public boolean onError(String s, ErrorInfo errorInfo) {
                            mAirControlListener.changeWindSpeed(mode);
                            EventBusHelper.closeVoicePopuWindow(false);
                            return true;
                        }
                    });
                } else {
                    // 增大 and 减少 are relative steps and use the step template; 最大, 最小 or any other
                    // word uses the max-or-min template. The word is then filled in, e.g. 最大 at a
                    // middle speed speaks the max-or-min prompt with 最大.
                    String text = mode.equals("增大") || mode.equals("减少") ? mContext.getResources().getString(R.string.want_to_change_wind_speed) :
                            mContext.getResources().getString(R.string.want_to_change_wind_max_or_min_speed);
                    LeVoiceEngineUtils.speakTTSWithListener(String.format(text, mode), new ATTSListener() {

                        @Override
                        public boolean onSpeechFinish(String s) {
                            // The listener gets the original word, not the formatted text.
                            mAirControlListener.changeWindSpeed(mode);
                            EventBusHelper.closeVoicePopuWindow(false);
                            return true;
                        }

                        @Override
                        public boolean onError(String s, ErrorInfo errorInfo) {
                            mAirControlListener.changeWindSpeed(mode);
                            EventBusHelper.closeVoicePopuWindow(false);
                            return true;
                        }
                    });
                }
            }

        }
    }

    /**
     * Takes a direction word and normalizes it before comparing or applying it.
     */
    public void changeWindDirection(String s) {
        if (mAirControlListener != null) {
            String mode;
            // 上 and 下 are prefixed with 向, so 上 becomes 向上; other directions pass through
            // unchanged.
            if ("上".equals(s) || "下".equals(s)) {
                mode = "向" + s;
            } else {
                mode = s;
            }
            // The prefixed form is compared, so the listener must report directions as 向上 or 向下
            // for these two cases to match.
            if (mode.equals(mAirControlListener.getCurrentWindDirection())) {//风向是否为当前选定的方向
                // Same direction: announce it and make no change.
                LeVoiceEngineUtils.speakTTSWithListener(String.format(mContext.getResources().getString(R.string.air_is_always_wind_direction), mode), new ATTSListener() {

                    @Override
                    public boolean onSpeechFinish(String s) {
                        EventBusHelper.closeVoicePopuWindow(false);
                        return true;
                    }

                    @Override
                    public boolean onError(String s, ErrorInfo errorInfo) {
                        EventBusHelper.closeVoicePopuWindow(false);
                        return true;
                    }
                });
            } else {
                LeVoiceEngineUtils.speakTTSWithListener(String.format(mContext.getResources().getString(R.string.want_to_change_wind_direction), mode), new ATTSListener() {

                    @Override
                    public boolean onSpeechFinish(String s) {
                        // mode is assigned once in each branch, which makes it effectively final
                        // for capture; inside the callbacks, s is the TTS callback argument, which
                        // shadows the method's direction parameter.
                        mAirControlListener.changeWindDirection(mode);
                        EventBusHelper.closeVoicePopuWindow(false);
                        return true;
                    }

                    @Override
                    public boolean onError(String s, ErrorInfo errorInfo) {
                        mAirControlListener.changeWindDirection(mode);
                        EventBusHelper.closeVoicePopuWindow(false);
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Sets an absolute temperature given as text.
     */
    public void changeTem(final String tem) {
        // tem must be a decimal integer string; otherwise parseInt throws NumberFormatException
        // before anything is spoken. For example, "36" exceeds 35, so only the maximum setting is
        // announced.
        if (Integer.parseInt(tem) > maxTem) {
            // The bound itself, not the requested value, is filled into the message.
            LeVoiceEngineUtils.speakTTSWithListener(String.format(mContext.getString(R.string.max_setting_tem), maxTem), new ATTSListener() {
                @Override
                public boolean onSpeechFinish(String s) {
                    EventBusHelper.closeVoicePopuWindow(false);
                    return true;
                }

                @Override
                public boolean onError(String s, ErrorInfo errorInfo) {
                    EventBusHelper.closeVoicePopuWindow(false);
                    return true;
                }
            });
        } else if (Integer.parseInt(tem) < minTem) {
            LeVoiceEngineUtils.speakTTSWithListener(String.format(mContext.getString(R.string.min_setting_tem), minTem), new ATTSListener() {
                @Override
                public boolean onSpeechFinish(String s) {
                    EventBusHelper.closeVoicePopuWindow(false);
                    return true;
                }

                @Override
                public boolean onError(String s, ErrorInfo errorInfo) {
                    EventBusHelper.closeVoicePopuWindow(false);
                    return true;
                }
            });
        } else {
            // In range but no listener: nothing is spoken.
            if (mAirControlListener != null) {
                LeVoiceEngineUtils.speakTTSWithListener(String.format(mContext.getResources().getString(R.string.setting_air_tem), tem), new ATTSListener() {
                    @Override
                    public boolean onSpeechFinish(String s) {
                        // The listener receives the original string, so a leading zero or plus
                        // sign accepted by parseInt reaches it unchanged.
                        mAirControlListener.changeTem(tem);
                        EventBusHelper.closeVoicePopuWindow(false);
                        return true;
                    }

                    @Override
                    public boolean onError(String s, ErrorInfo errorInfo) {
                        mAirControlListener.changeTem(tem);
                        EventBusHelper.closeVoicePopuWindow(false);
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Steps the temperature up or down relative to the listener's current value, rather than to a
     * given number.
     */
    public void changeTemOpt(final String mode) {
        if (mAirControlListener != null) {
            // "higher" raises; any other value, null included, is treated as lowering.
            String textLevel = "调高";
            if ("higher".equals(mode)) {//调高温度
                textLevel = "调高";
                // The limit uses the listener's current temperature. For example, 35 with "higher"
                // speaks air_is_max_tem and returns without calling the listener.
                if (mAirControlListener.getAirCurrentTem() >= maxTem) {
                    LeVoiceEngineUtils.speakTTSWithListener(mContext.getString(R.string.air_is_max_tem), new ATTSListener() {
                        @Override
                        public boolean onSpeechFinish(String s) {
                            EventBusHelper.closeVoicePopuWindow(false);
                            return true;
                        }

                        @Override
                        public boolean onError(String s, ErrorInfo errorInfo) {
                            EventBusHelper.closeVoicePopuWindow(false);
                            return true;
                        }
                    });
                    // The return keeps the change prompt below from also being spoken.
                    return;
                }
            } else {
                textLevel = "调低";
                // For example, a current value of 16 with any mode other than "higher" hits the
                // lower limit.
                if (mAirControlListener.getAirCurrentTem() <= minTem) {
                    LeVoiceEngineUtils.speakTTSWithListener(mContext.getString(R.string.air_is_min_tem), new ATTSListener() {
                        @Override
                        public boolean onSpeechFinish(String s) {
                            EventBusHelper.closeVoicePopuWindow(false);
                            return true;
                        }

                        @Override
                        public boolean onError(String s, ErrorInfo errorInfo) {
                            EventBusHelper.closeVoicePopuWindow(false);
                            return true;
                        }
                    });
                    return;
                }
            }
            // Reached only inside the limits; speaks the direction word and passes mode unchanged
            // to the listener in both callbacks.
            LeVoiceEngineUtils.speakTTSWithListener(String.format(mContext.getResources().getString(R.string.want_to_change_air_tem),
                    textLevel + ""), new ATTSListener() {
                @Override
                public boolean onSpeechFinish(String s) {
                    mAirControlListener.changeTemOpt(mode);
                    EventBusHelper.closeVoicePopuWindow(false);
                    return true;
                }

                @Override
                public boolean onError(String s, ErrorInfo errorInfo) {
                    mAirControlListener.changeTemOpt(mode);
                    EventBusHelper.closeVoicePopuWindow(false);
                    return true;
                }
            });
        }
    }

    /**
     * Sets the AC mode from a code such as AIR_AC_MODE__AUTO.
     */
    public void setAcMode(final String model) {
        if (mAirControlListener != null) {
            String text = "";
            if (AIR_AC_MODE__AUTO.equals(model)) {//自动
                text = mContext.getString(R.string.air_is_auto_mode);
            }
            // model is compared directly with getCurrenAcMode(), so it must be non-null and use
            // the listener's mode codes.
            if (model.equals(mAirControlListener.getCurrenAcMode())) {
                LeVoiceEngineUtils.speakTTSWithListener(String.format(mContext.getResources().getString(R.string.air_is_in_or_out_mode), text), new ATTSListener() {
                    @Override
                    public boolean onSpeechFinish(String s) {
                        EventBusHelper.closeVoicePopuWindow(false);
                        return true;
                    }

                    @Override
                    public boolean onError(String s, ErrorInfo errorInfo) {
                        EventBusHelper.closeVoicePopuWindow(false);
                        return true;
                    }
                });
            } else {
                LeVoiceEngineUtils.speakTTSWithListener(String.format(mContext.getResources().getString(R.string.want_to_change_air_ac_mode),
                        text), new ATTSListener() {
                    @Override
                    public boolean onSpeechFinish(String s) {
                        // The listener receives model as given in both callbacks.
                        mAirControlListener.setAcMode(model);
                        EventBusHelper.closeVoicePopuWindow(false);
                        return true;
                    }

                    @Override
                    public boolean onError(String s, ErrorInfo errorInfo) {
                        mAirControlListener.setAcMode(model);
                        EventBusHelper.closeVoicePopuWindow(false);
                        return true;
                    }
                });
            }

        }
    }

    /**
     * Replaces the listener used by all command methods; null makes the guarded methods return
     * without speaking.
     */
    public void setmAirControlListener(AirControlListener mAirControlListener) {
        this.mAirControlListener = mAirControlListener;
    }

    /**
     * 用户控制Air设置change情况时回调
     */
    public interface AirControlListener {
        //打开空调
        void open();

        //关闭空调
        void close();

        //设置ac模式
        void setAcMode(String mode);

        //设置调整温度操作
        void changeTemOpt(String mode);

        //设置调整温度
        void changeTem(String tem);

        //制冷
        void cold();

        //制热
        void warm();

        //返回当前ac模式
        String getCurrenAcMode();

        //返回当前air是否开启
        boolean getAirIsOpen();

        //查看当前内外循环模式
        String getCurrentInOrOutMode();

        //查看当前风向
        String getCurrentWindDirection();

        //设置内外循环
        void changeInletAir(String mode);

        //设置风量
        void changeWindSpeed(String mode);

        //设置风向
        void changeWindDirection(String direction);

        //当前空调温度
        int getAirCurrentTem();

        //是否大风
        boolean isMaxWindSpeed();

        //是否小风
        boolean isMInWindSpeed();
    }
}
