/*
 * Listens to a navigation app's standard broadcast and copies two kinds of state into the shared
 * store from CacheUtils. Key type 10019 carries a state code: 8 sets the IS_IN_NAV flag and 9
 * clears it. Key type 10046 carries a place with a category, name and coordinates, which is saved
 * as the home address for category 1 or the work address for category 2.
 */
package com.letv.voicehelp.receiver.nav;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.letv.voicehelp.cfg.Constant;
import com.letv.voicehelp.utils.CacheUtils;

public class LeVoiceAmapNaviReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("AUTONAVI_STANDARD_BROADCAST_SEND")) {
            // A missing KEY_TYPE reads as 0, which matches neither branch, so the broadcast is
            // then ignored.
            int keyType = intent.getIntExtra("KEY_TYPE", 0);

            if (keyType == 10019) {
                int state = intent.getIntExtra("EXTRA_STATE", 0);
                Log.i("LeVoiceAmapNaviReceiver","state:"+state);
                switch (state) {
                    // Every other state code leaves the stored flag unchanged.
                    case 8:
                        CacheUtils.getInstance(context).putBoolean(Constant.SpConstant.IS_IN_NAV, true);
                        break;
                    case 9:
                        CacheUtils.getInstance(context).putBoolean(Constant.SpConstant.IS_IN_NAV, false);
                        break;
                    default:
                        break;
                }
            } else if (keyType == 10046) {
                Bundle b = intent.getExtras();
                int type = b.getInt("CATEGORY", 0);
                Log.i("LeVoiceAmapNaviReceiver", "type:" + type);
                String name = b.getString("POINAME");
                double lat = b.getDouble("LAT");
                double lon = b.getDouble("LON");
                Log.i("LeVoiceAmapNaviReceiver", "poiName:" + name + ",lat:" + lat + ",lon:" + lon);
                // Saved as name, latitude and longitude joined by commas; for example, a name "A"
                // at 39.9, 116.4 becomes "A,39.9,116.4".
                String locStr = name + "," + lat + "," + lon;
                // A zero latitude or longitude counts as missing, so such a point never overwrites
                // a saved address; other categories are not stored.
                if (type == 1 && lat != 0 && lon != 0) {
                    CacheUtils.getInstance(context).putString(Constant.SpConstant.HOME_ADDR, locStr);
                } else if (type == 2 && lat != 0 && lon != 0) {
                    CacheUtils.getInstance(context).putString(Constant.SpConstant.WORK_ADDR, locStr);
                }
            }
        }
    }
}
