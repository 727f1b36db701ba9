/*
 * Static pass-through to a single VoiceEngine obtained from VoiceEngineImpl.getInstance(). It
 * covers speech-to-text control, text-to-speech playback and its settings, a vehicle-connected
 * flag and a context string. Each method fetches the engine and forwards its arguments unchanged,
 * so results and exceptions come from the engine; getContext and setContext declare
 * RemoteException.
 */
package com.letv.voicehelp.utils;

import android.os.RemoteException;

import com.letv.dispatcherlib.engine.ATTSListener;
import com.letv.dispatcherlib.engine.VoiceEngine;
import com.letv.dispatcherlib.engine.impl.VoiceEngineImpl;

public class LeVoiceEngineUtils {

    private static VoiceEngine leVoiceEngineInstance = null;

    /**
     * Caches the first engine returned, and later calls reuse it without asking VoiceEngineImpl
     * again.
     */
    private static VoiceEngine getVoiceEngineInstance() {
        if (leVoiceEngineInstance == null) {
            leVoiceEngineInstance = VoiceEngineImpl.getInstance();
        }
        return leVoiceEngineInstance;
    }

    public static void cancelSTT() {
        getVoiceEngineInstance().cancelSTT();
    }

    public static String getContext() throws RemoteException {
        return getVoiceEngineInstance().getContext();
    }

    public static void pauseTTS() {
        getVoiceEngineInstance().pauseTTS();
    }

    public static void releaseTTS() {
        getVoiceEngineInstance().releaseTTS();
    }

    public static void setAudioStreamTypeTTS(int i) {
        getVoiceEngineInstance().setAudioStreamTypeTTS(i);
    }

    public static void setConnectedVehicle(boolean b) {
        getVoiceEngineInstance().setConnectedVehicle(b);
    }

    public static void setContext(String s) throws RemoteException {
        getVoiceEngineInstance().setContext(s);
    }

    public static void setMixModeTTS(String s) {
        getVoiceEngineInstance().setMixModeTTS(s);
    }

    public static void setSpeakerModeTTS(String s) {
        getVoiceEngineInstance().setSpeakerModeTTS(s);
    }

    public static void setVolumeTTS(int i) {
        getVoiceEngineInstance().setVolumeTTS(i);
    }

    public static void speakTTS(String s) {
        getVoiceEngineInstance().speakTTS(s);
    }

    /**
     * The listener is handed to the engine together with the text; when and whether it is called
     * is up to the engine.
     */
    public static void speakTTSWithListener(String s, ATTSListener l) {
        getVoiceEngineInstance().speakTTSWithListener(s, l);
    }

    public static void startSTT() {
        getVoiceEngineInstance().startSTT();
    }

    public static void stopSTT() {
        getVoiceEngineInstance().stopSTT();
    }

    public static void stopTTS() {
        getVoiceEngineInstance().stopTTS();
    }
}
