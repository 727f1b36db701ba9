/*
 * Tracks screen and lock state from system broadcasts and sets the shared AppConfig.isScreenLocked
 * flag. Screen-off forces rotation 0 through ScreenRotationService, marks the screen locked, and
 * sends link event 264. Unlocking runs restoreLandscape, which re-applies landscape if the
 * "screen_land" preference is set and sends link events that depend on the projection, background
 * and connection flags. Screen-on counts as an unlock only when no keyguard is showing.
 */
package com.letv.leauto.ecolink.receiver;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralterel.link.lightcar.event.LinkEventSender;
import com.letv.leauto.ecolink.config.AppConfig;
import com.letv.ralterel.ecolink.service.ScreenRotationService;
import com.letv.leauto.ecolink.utils.PreferenceHelper;
import com.letv.voicehelp.eventbus.EventBusHelper;

public class ScreenBroadcastReceiver extends BroadcastReceiver {

    private String action = null;

    /**
     * Event 261 is sent twice when projecting while in the foreground and connected, because both
     * conditions hold. Event 275 is sent on every call.
     */
    private void restoreLandscape(Context context) {
        // The "screen_land" preference is written by ScreenRotationController when landscape is
        // started or stopped.
        boolean isScreenLand = PreferenceHelper.getInstance(context).getBoolean("screen_land", false);
        if (isScreenLand) {
            Intent land_intent = new Intent(context, ScreenRotationService.class);
            land_intent.putExtra("rotation", 1);
            context.startService(land_intent);
        }
        AppConfig.isScreenLocked = false;

        if (AppConfig.isProjecting) {
            LinkEventSender.getInstance().sendEvent(261);
        }
        if (!AppConfig.isAppInBackground && AppConfig.isLinkConnected) {
            LinkEventSender.getInstance().sendEvent(261);
        }
        LinkEventSender.getInstance().sendEvent(275);
        if(AppConfig.isAppInBackground && !AppConfig.isLinkConnected){
            EventBusHelper.post(4117);
        }
    }

    public boolean updateKeyguardState(Context context) {
        KeyguardManager mKeyguardManager = (KeyguardManager) context
                .getSystemService(Context.KEYGUARD_SERVICE);
        // True while the keyguard is showing, so screen-on alone does not count as unlocked.
        AppConfig.isScreenLocked = mKeyguardManager.inKeyguardRestrictedInputMode();
        return AppConfig.isScreenLocked;
    }

    @Override
    public void onReceive(Context context, Intent intent) {		// 获取发送的广播动作
        action = intent.getAction();
        // 根据不同的广播动作做不同的处理
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            // If the keyguard is up, restoring waits for ACTION_USER_PRESENT after the user
            // unlocks.
            if (!updateKeyguardState(context)) {
                restoreLandscape(context);
            }

        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 屏幕锁屏
            Intent land_intent = new Intent(context, ScreenRotationService.class);
            land_intent.putExtra("rotation", 0);
            context.startService(land_intent);

            AppConfig.isScreenLocked = true;

            LinkEventSender.getInstance().sendEvent(264);

        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            restoreLandscape(context);
        }
    }
}
