package com.selviria.multivoiceengins;

import com.selviria.multivoiceengins.ISTTListener;
import com.selviria.multivoiceengins.ITTSListener;
import com.selviria.multivoiceengins.IWakeUpListener;
import com.selviria.multivoiceengins.InitParams;

/** Binder interface of the speech engine service (EnginesService). */
interface IServer {
    void batchSpeakTTS(in Map texts);
    void batchSynthsizeTTS(in Map texts);
    void cancelSTT();
    void initEngines(in InitParams params);
    String libVersionTTS();
    void pauseTTS();
    void releaseSTT();
    void releaseTTS();
    void releaseWakeUp();
    void resumeTTS();
    void setAudioStreamTypeTTS(int steamType);
    void setContext(String context);
    void setMixModeTTS(String mode);
    void setSTTListener(ISTTListener listener);
    void setSpeakerModeTTS(String mode);
    void setTTSListener(ITTSListener listener);
    void setVolumeTTS(int volume);
    void setWakeUpListener(IWakeUpListener listener);
    void speakTTS(String text);
    void speakTTSWithListener(String text, ITTSListener listener);
    void speakWithIdTTS(String text, String id);
    void startSTT();
    void startSTTWithStreamSource(String streamSource);
    void startWakeUp();
    String getContext();
    void stopSTT();
    void stopTTS();
    void setConnectedVehicle(boolean isConnectedVehicle);
    void setVehicleVersion(String vehicleVersion);
    void stopWakeUp();
    void synthsizeTTS(String text);
    void synthsizeWithIdTTS(String text, String id);
}
