/*
 * Registers with AppDispatcher on creation and passes app-launch requests, given as a package and
 * class name, to LeVoiceAppManager unchanged.
 */
package com.letv.voicehelp.agencies.app;

import com.letv.dispatcherlib.app.AppDispatcher;
import com.letv.dispatcherlib.app.AppListener;
import com.letv.voicehelp.agencies.BaseAgency;
import com.letv.voicehelp.manger.app.LeVoiceAppManager;

public class AppAgency extends BaseAgency implements AppListener {
    @Override
    protected void start() {
        AppDispatcher.getInstance().setListener(this);
    }

    @Override
    protected void stop() {
        AppDispatcher.getInstance().clear();
    }

    /**
     * Both names go to the manager as received; any check of them happens there.
     */
    @Override
    public void startApp(String packageName, String className) {
        LeVoiceAppManager.getInstance().startApp(packageName, className);
    }


}
