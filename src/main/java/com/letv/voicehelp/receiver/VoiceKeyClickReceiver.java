/*
 * Handles the "com.letv.voice.start" broadcast as a toggle for the voice popup. When
 * SearchHelper.popupShowing is true it asks EventBusHelper to close the popup; otherwise it
 * launches the main activity with the same action. Every other action is ignored.
 */
package com.letv.voicehelp.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.letv.voicehelp.eventbus.EventBusHelper;
import com.letv.voicehelp.utils.SearchHelper;

public class VoiceKeyClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.letv.voice.start")) {
            Log.i("LeVoiceKeyClickReceiver", "VoiceKeyClickReceiver action:" + action+",DataUtil.mPopupShowing:"+ SearchHelper.popupShowing
            );
            if (SearchHelper.popupShowing) {
                EventBusHelper.closeVoicePopuWindow(false);
            } else {
                Intent intentMainActivity = new Intent();
                intentMainActivity.setComponent(new ComponentName(context, "com.letv.leauto.ecolink.ui.MainActivity"));
                intentMainActivity.setAction(action);
                // NEW_TASK is needed because a receiver's Context is not an Activity, and
                // EXCLUDE_FROM_RECENTS keeps this launch out of the recent-tasks list.
                intentMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(intentMainActivity);
            }
        }

    }
}
