/*
 * Static helpers that switch forced landscape on and off by starting ScreenRotationService with a
 * rotation extra of 1 or 0. Each switch also stores the choice under "screen_land", which
 * ScreenBroadcastReceiver reads to restore landscape after unlock. Starting landscape also starts
 * HomeKeyService with the given launcher package excluded. Two further wrappers send fixed command
 * codes through SdkManager with zero arguments.
 */
package com.letv.leauto.ecolink.receiver;

import android.content.Context;
import android.content.Intent;

import com.ralterel.sdk.SdkManager;
import com.letv.ralterel.ecolink.service.HomeKeyService;
import com.letv.ralterel.ecolink.service.ScreenRotationService;
import com.letv.leauto.ecolink.utils.LogUtil;
import com.letv.leauto.ecolink.utils.PreferenceHelper;

public class ScreenRotationController {
    public static void stopLandscape(Context context) {
        Intent land_intent = new Intent(context, ScreenRotationService.class);
        land_intent.putExtra("rotation", 0);
        context.startService(land_intent);
        // Clearing the flag keeps ScreenBroadcastReceiver from re-applying landscape on the next
        // unlock.
        PreferenceHelper.getInstance(context).putBoolean("screen_land", false);
        LogUtil.d("###stopLandService");
    }

    public static void startLandscape(Context context, String launcher) {
        PreferenceHelper.getInstance(context).putBoolean("screen_land", true);
        Intent intent = new Intent(context, ScreenRotationService.class);
        intent.putExtra("rotation", 1);
        context.startService(intent);
        Intent service = new Intent(context, HomeKeyService.class);
        // These static fields are assigned before startService is called.
        HomeKeyService.excludedPackage = launcher;
        HomeKeyService.running = true;
        context.startService(service);
    }

    public static void notifyCommand1536(Context context) {
        SdkManager.getInstance(context).notifyCommand(1536, 0, 0);
    }

    public static void notifyCommand260(Context context) {
        SdkManager.getInstance(context).notifyCommand(260, 0, 0);
    }
}
