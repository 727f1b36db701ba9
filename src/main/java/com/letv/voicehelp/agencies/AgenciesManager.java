/*
 * Keeps one shared registry that holds one instance of each voice-command agency, so the rest of
 * the app can reach a given handler by its getter. Nothing is built until init runs: every getter
 * returns null before then. Each agency's constructor registers it as the listener of its own
 * dispatcher through BaseAgency, so calling init is what links recognized commands to their
 * handlers. Calling init again keeps the agencies that already exist.
 */
package com.letv.voicehelp.agencies;

import com.letv.voicehelp.agencies.aircontrol.AirControlAgency;
import com.letv.voicehelp.agencies.app.AppAgency;
import com.letv.voicehelp.agencies.defaut.DefaultAgency;
import com.letv.voicehelp.agencies.fm.RadioAgency;
import com.letv.voicehelp.agencies.hotel.HotelAgency;
import com.letv.voicehelp.agencies.map.MapAgency;
import com.letv.voicehelp.agencies.music.MusicAgency;
import com.letv.voicehelp.agencies.command.CommandAgency;
import com.letv.voicehelp.agencies.call.CallAgency;
import com.letv.voicehelp.agencies.tts.TtsAgency;
import com.letv.voicehelp.agencies.speechstub.SpeechStubAgency;

/**
 * 管理各个Agency
 *
 */
public class AgenciesManager {

    private static final String TAG = "AgenciesManager";
    /**
     * Volatile so that the double-checked locking in getInstance never lets a thread see a
     * reference to a half-built manager.
     */
    private static volatile AgenciesManager mAgenciesManager = null;
    private MapAgency mMapAgency;
    private MusicAgency mMusicAgency;
    private SpeechStubAgency mWakeUpAgency;
    private CallAgency mTelephoneAgency;
    private CommandAgency mSTTAgency;
    private TtsAgency mTTSAgency;
    private AppAgency mAppAgency;
    private AirControlAgency mAirControlAgency;
    private RadioAgency mRadioAgency;
    private HotelAgency mHotelAgency;
    private DefaultAgency mDefautAgency;


    /**
     * Private so that getInstance is the only way to get a manager; all agency fields start null.
     */
    private AgenciesManager() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the manager exists, and the
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static AgenciesManager getInstance() {
        if (mAgenciesManager == null) {
            synchronized (AgenciesManager.class) {
                if (mAgenciesManager == null) {
                    mAgenciesManager = new AgenciesManager();
                }
            }
        }
        return mAgenciesManager;
    }

    /**
     * Returns null if init has not been called yet; the same holds for every getter below.
     */
    public DefaultAgency getDefautAgency() {
        return mDefautAgency;
    }

    public HotelAgency getHotelAgency() {
        return mHotelAgency;
    }

    public MapAgency getMapAgency() {
        return mMapAgency;
    }

    public MusicAgency getMusicAgency() {
        return mMusicAgency;
    }

    public CommandAgency getSTTAgency() {
        return mSTTAgency;
    }

    public TtsAgency getTTSAgency() {
        return mTTSAgency;
    }

    public CallAgency getTelephoneAgency() {
        return mTelephoneAgency;
    }

    public SpeechStubAgency getWakeUpAgency() {
        return mWakeUpAgency;
    }

    public AirControlAgency getmAirControlAgency() {
        return mAirControlAgency;
    }

    public AppAgency getmAppAgency() {
        return mAppAgency;
    }

    public RadioAgency getmRadioAgency() {
        return mRadioAgency;
    }

    /**
     * Constructing an agency also registers it with its dispatcher. The null checks make a
     * repeated call keep the existing agencies, so no second listener is created or registered.
     */
    public void init() {
        if (mMapAgency == null) {
            mMapAgency = new MapAgency();
        }
        if (mMusicAgency == null) {
            mMusicAgency = new MusicAgency();
        }
        if (mTelephoneAgency == null) {
            mTelephoneAgency = new CallAgency();
        }
        if (mSTTAgency == null) {
            mSTTAgency = new CommandAgency();
        }
        if (mTTSAgency == null) {
            mTTSAgency = new TtsAgency();
        }
        if (mWakeUpAgency == null) {
            mWakeUpAgency = new SpeechStubAgency();
        }
        if (mAppAgency == null) {
            mAppAgency = new AppAgency();
        }
        if (mAirControlAgency == null) {
            mAirControlAgency = new AirControlAgency();
        }
        if (mRadioAgency == null) {
            mRadioAgency = new RadioAgency();
        }
        if (mHotelAgency == null) {
            mHotelAgency = new HotelAgency();
        }
        if (mDefautAgency == null) {
            mDefautAgency = new DefaultAgency();
        }
    }
}
