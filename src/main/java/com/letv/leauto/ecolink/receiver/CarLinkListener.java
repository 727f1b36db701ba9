package com.letv.leauto.ecolink.receiver;

import android.content.Context;

import com.letv.dispatcherlib.engine.impl.VoiceEngineImpl;
import com.letv.leauto.ecolink.config.AppConfig;
import com.letv.leauto.ecolink.utils.LogUtil;
import com.ralterel.sdk.SdkManager;
import com.ralterel.sdk.data.CarNaviRemoteDataListener;
import com.ralterel.sdk.data.DeviceInfo;
import com.ralterel.sdk.data.OnAudioRecordListener;
import com.ralterel.sdk.event.VehcileEventHandler;
import com.selviria.multivoiceengins.engine.stt.stream.VoiceInputStream;

/**
 * The app's car link listener: keeps the link state, hands the link's times and the head unit's
 * description to the link statistics, tells the speech engine whether a car is linked, and feeds
 * the car microphone to the engine's stream.
 */
public class CarLinkListener implements CarNaviRemoteDataListener, OnAudioRecordListener {
    private static final String TAG = "CarLink";
    private final Context context;
    private VehcileEventHandler eventHandler;

    public CarLinkListener(Context context) {
        this.context = context.getApplicationContext();
    }

    private VehcileEventHandler getEventHandler() {
        if (eventHandler == null) {
            eventHandler = new VehcileEventHandler(context);
        }
        return eventHandler;
    }

    @Override
    public void remoteDataListener(byte[] msgBuf, int msgSize) {
        LogUtil.d(TAG, "car data " + msgSize + " bytes");
    }

    @Override
    public void remoteDataListener(int msgType, int cmd, int subCmd) {
        LogUtil.d(TAG, "car message " + msgType + " " + cmd + " " + subCmd);
    }

    @Override
    public void NotifyConnectStatus(int connectStatus) {
        AppConfig.isLinkConnected = connectStatus == SdkManager.LINK_CONNECTED;
        VoiceEngineImpl.getInstance().setConnectedVehicle(AppConfig.isLinkConnected);
        if (AppConfig.isLinkConnected) {
            getEventHandler().setStartTime();
            SdkManager.getInstance(context).setCarAudioRecordListener(this);
        } else {
            getEventHandler().setEndTime();
            getEventHandler().postConnectedInfo();
        }
    }

    @Override
    public void onDeviceInfo(DeviceInfo deviceInfo) {
        getEventHandler().setDeviceInfo(deviceInfo);
        getEventHandler().postDeviceInfo();
    }

    @Override
    public void onAudioRecordData(byte[] data) {
        VoiceInputStream.getStream().writeVoice(data);
    }
}
