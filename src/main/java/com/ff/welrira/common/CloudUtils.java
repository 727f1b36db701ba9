package com.ff.welrira.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;

import com.ff.welrira.domain.Mqtt;
import com.google.gson.Gson;
import com.letv.leauto.ecolink.utils.AppContextHolder;

import java.util.ArrayList;
import java.util.Random;
import java.util.UUID;

public class CloudUtils {
    private static final String TAG = "CloudUtils";
    private static final String PREFS = "welrira_cloud";
    private static final String KEY_MQTT = "mqtt";
    private static final Random RANDOM = new Random();

    public static void logInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void savePreference(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static String getPreference(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    /**
     * The stored config, or the empty one (subTopic "", no servers) when none is stored.
     */
    public static Mqtt loadMqtt(Context context) {
        String json = getPreference(context, KEY_MQTT);
        if (json != null) {
            return new Gson().fromJson(json, Mqtt.class);
        }
        return Mqtt.builder().subTopic("").topic("").token("").vehicleId("").servers(new ArrayList<String>()).key("")
                .build();
    }

    public static void saveMqtt(Context context, Mqtt mqtt) {
        savePreference(context, KEY_MQTT, new Gson().toJson(mqtt));
    }

    /**
     * A random number from min to max, both included.
     */
    public static int randomInt(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }

    /**
     * A client id made once per subscribe topic and kept; 23 characters at most.
     */
    public static String getOrCreateId(Context context, String subTopic) {
        String key = "clientid_" + subTopic;
        String id = getPreference(context, key);
        if (id == null) {
            id = ("w" + UUID.randomUUID().toString().replace("-", "")).substring(0, 23);
            savePreference(context, key, id);
        }
        return id;
    }

    public static boolean isNull(Intent intent) {
        return intent == null || intent.getExtras() == null;
    }

    /**
     * Whether wifi and mobile data are connected, in that order.
     */
    public static boolean[] getNetworkAvailability(Context context) {
        NetworkInfo info = activeNetwork(context);
        boolean connected = info != null && info.isConnected();
        return new boolean[]{connected && info.getType() == ConnectivityManager.TYPE_WIFI,
                connected && info.getType() == ConnectivityManager.TYPE_MOBILE};
    }

    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null ? -1 : info.getType();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * The payload as it goes out for the given key; the data is sent as the app gave it.
     */
    public static byte[] decodeData(int messageType, int state, String key, byte[] data) {
        return data;
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(AppContextHolder.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
}
