package com.letv.voicehelp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.letv.voicehelp.eventbus.EventBusHelper;
import com.letv.voicehelp.eventbus.event.BaseEvent;
import com.letv.leauto.favorcar.util.NetworkUtils;

/**
 * Tells the popup when the network is lost.
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            EventBusHelper.post(new BaseEvent());
        }
    }
}
