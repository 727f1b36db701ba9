package com.letv.leauto.ecolink;

import android.app.Application;
import android.util.Log;

import com.letv.leauto.ecolink.utils.AppContextHolder;

public class EcoApplication extends Application {

    public static EcoApplication instance;

    public static EcoApplication getInstance() {
        return instance;
    }

    public static void WriteLog(String msg) {
        Log.d("EcoApplication", msg);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContextHolder.init(this);
        com.letv.leauto.favorcar.FavorLibraryApp.init(this);
        com.letv.core.common.utils.AppContextHolder.init(this);
        com.letv.core.base.utils.ContextProvider.init(this);
        com.selvanix.sdk.XiamiSdk.init(this, com.selvanix.sdk.SdkConstants.APP_KEY, System.getProperty("musicsdk.app.secret", ""));
        com.letv.voicehelp.manger.LeVoiceManager.getInstance().init(this);
        com.letv.voicehelp.agencies.AgenciesManager.getInstance().init();
        com.letv.dispatcherlib.manager.LeVoiceEngineManager.setInitListener(new com.letv.dispatcherlib.manager.listener.InitListener() {
            public void onServiceConnected(com.selviria.multivoiceengins.IServer server) { WriteLog("voice service connected"); }
            public void onServiceDisconnected() { WriteLog("voice service disconnected"); }
            public void onServiceConnectedFailed(String msg) { WriteLog("voice service failed: " + msg); }
            public void onUnbindService() { WriteLog("voice service unbound"); }
        });
        com.letv.dispatcherlib.manager.LeVoiceEngineManager.bindService(this, new com.letv.dispatcherlib.manager.init.BaiduInitParams.BaiduInitParamsBuilder().useStt(true).useTts(true).build());
    }
}
