package com.letv.leauto.ecolink;

import android.app.Application;
import android.util.Log;

import com.letv.leauto.ecolink.leplayer.LePlayer;
import com.letv.leauto.ecolink.utils.AppContextHolder;
import com.letv.leauto.ecolink.utils.PreferenceHelper;

public class EcoApplication extends Application {

    public static EcoApplication instance;

    public static EcoApplication getInstance() {
        return instance;
    }

    /**
     * App-wide objects: the settings file serves both as cache and as preferences.
     */
    public static class LeGlob {
        private static LePlayer player;
        private static EcoApplication playerOwner;

        /** The app-wide music player (one per application instance). */
        public static synchronized LePlayer getPlayer() {
            if (player == null || playerOwner != instance) {
                playerOwner = instance;
                player = new LePlayer(instance);
            }
            return player;
        }

        public static PreferenceHelper getCache() {
            return PreferenceHelper.getInstance(instance);
        }

        public static PreferenceHelper getPreferences() {
            return PreferenceHelper.getInstance(instance);
        }
    }

    public static void WriteLog(String msg) {
        Log.d("EcoApplication", msg);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContextHolder.init(this);
        com.letv.core.common.utils.AppContextHolder.init(this);
        com.letv.core.base.utils.ContextProvider.init(this);
        com.ralterel.sdk.SdkManager.getInstance(this).initSdk(new com.letv.leauto.ecolink.receiver.CarLinkListener(this));
        com.letv.leauto.favorcar.FavorLibraryApp.init(this);
        com.letv.loginsdk.LetvLoginSdk.init(this, "ecolink", false, true, true, true, false, true);
        new com.letv.loginsdk.LetvLoginSdk().setAppConfig("", "", "", "", "", "", "", "", "", "");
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
