/*
 * Classifies the active connection into integer constants or text labels. It also keeps running
 * totals, in the "LIBRARY" SharedPreferences file, of bytes received by the app's uid, split into
 * Wi-Fi and mobile. updateTrafficRecord is meant to be called repeatedly: each call credits the
 * bytes received since the previous call to the network type that call saved, then saves the
 * current type, counter and boot-time estimate. getTrafficRecord reads the totals;
 * resetTrafficRecord zeroes them and stamps the clean time.
 */
package com.selvanix.core.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Pair;

public class NetworkUtils {
	
	private static final String KEY_STAT_MOBILE_BYTES = "key_stat_mobile_bytes";
	private static final String KEY_STAT_WIFI_BYTES = "key_stat_wifi_bytes";
	private static final String KEY_LAST_CLEAN = "key_last_clean";
	private static final String KEY_LAST_UID_RX_BYTES = "key_last_uid_rx_bytes";
	private static final String KEY_LAST_NETWORK_TYPE = "key_last_network_type";
	private static final String KEY_LAST_BOOT_TIME = "key_last_boot_time";
	private static final String PREF_LIBRARY = "LIBRARY";
	
	public final static int NETWORK_NONE = 0;
	public final static int NETWORK_WIFI = 1;
	public final static int NETWORK_MOBILE = 2;
	public final static int NETWORK_OTHER = 4;
	/**
	 * NETWORK_ETHERNET has the same value as NETWORK_WIFI, so a result of 1 can mean either.
	 */
	public final static int NETWORK_ETHERNET = 1;
	public final static int NETWORK_UNMETERED = 0x05;
	/**
	 * Returns NETWORK_NONE for a null context, a missing service, a NullPointerException from the
	 * service, or a network that is not CONNECTED. WiMAX is counted as mobile.
	 */
	public final static int getNetworkType(Context c) {
		if (c == null)
			return NETWORK_NONE;

		ConnectivityManager conn = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conn == null)
			return NETWORK_NONE;

		int network = NETWORK_NONE;
		NetworkInfo info;
		try {
			info = conn.getActiveNetworkInfo();
		} catch (NullPointerException ex) {
			return NETWORK_NONE;
		}

		if (info != null && info.getState() == NetworkInfo.State.CONNECTED) {
			int ntype = info.getType();
			if (ntype == ConnectivityManager.TYPE_WIFI) {
				network = NETWORK_WIFI;
			} else if (ntype == ConnectivityManager.TYPE_WIMAX) {
				network = NETWORK_MOBILE;
			} else if (ntype == ConnectivityManager.TYPE_MOBILE) {
				network = NETWORK_MOBILE;
			} else if (ntype == ConnectivityManager.TYPE_ETHERNET) {
				network = NETWORK_ETHERNET;
			} else {
				network = NETWORK_OTHER;
			}
		}
		return network;
	}

	/**
	 * Connected state is not checked. Mobile subtypes outside the listed 2G, 3G and LTE sets fall
	 * through to the final "unknown".
	 */
	public static String getNetworkTypeName(Context context) {
		if (context == null) {
			return "unknown";
		}

		ConnectivityManager netManager = (ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		if (netManager != null)
		{
			android.net.NetworkInfo net = netManager.getActiveNetworkInfo();
			if (net != null)
			{
				if (net.getType() == ConnectivityManager.TYPE_WIFI)
				{
					return "wifi";
				} 
				else if (net.getType() == ConnectivityManager.TYPE_MOBILE) {
					int netType = net.getSubtype();
					if (netType == TelephonyManager.NETWORK_TYPE_GPRS || netType == TelephonyManager.NETWORK_TYPE_EDGE || netType == TelephonyManager.NETWORK_TYPE_CDMA) {
						return "2g";
					} 
					else if (netType == TelephonyManager.NETWORK_TYPE_EVDO_A || netType == TelephonyManager.NETWORK_TYPE_HSDPA || netType == TelephonyManager.NETWORK_TYPE_EVDO_0 
							|| netType == TelephonyManager.NETWORK_TYPE_EVDO_B || netType == TelephonyManager.NETWORK_TYPE_UMTS
							|| netType == TelephonyManager.NETWORK_TYPE_HSPA || netType == TelephonyManager.NETWORK_TYPE_HSUPA || netType == TelephonyManager.NETWORK_TYPE_HSPAP) {
						return "3g";
					}
					else if (netType == TelephonyManager.NETWORK_TYPE_LTE) {
						return "4g";
					}				
				} else {
					return "unknown";
				}
			}
		}
		return "unknown";
	}
	
	/**
	 * 是否处于WiMAX或较高速的移动网络下
	 */
	public final static boolean isHighSpeedNetwork(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) (ctx.getSystemService(Context.CONNECTIVITY_SERVICE));
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni != null && ni.isConnected()) {
			//处于WiMAX下
			int tm = ni.getType();
			if (tm == ConnectivityManager.TYPE_WIMAX) {
				return true;
			} else if (tm == ConnectivityManager.TYPE_MOBILE) {
				//检查移动网络的子类型
				NetworkInfo net = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (net != null) {
					tm = net.getSubtype();
					return (tm == TelephonyManager.NETWORK_TYPE_UMTS || tm == TelephonyManager.NETWORK_TYPE_HSDPA
							|| tm == TelephonyManager.NETWORK_TYPE_EVDO_0 || tm == TelephonyManager.NETWORK_TYPE_EVDO_A
							|| tm == TelephonyManager.NETWORK_TYPE_EVDO_B || tm == TelephonyManager.NETWORK_TYPE_HSUPA
							|| tm == TelephonyManager.NETWORK_TYPE_HSPA
							|| tm == TelephonyManager.NETWORK_TYPE_LTE);
				}
			}
		}

		return false;
	}
	
	/**
	 * Index 0 holds Wi-Fi bytes and index 1 mobile bytes; -1 means nothing has been stored yet.
	 * The second value is the last clean time in milliseconds, or 0 if it was never set.
	 */
	public static Pair<long[], Long> getTrafficRecord(Context context) {
		long record_stat[] = new long[2];
		SharedPreferences p = context.getSharedPreferences(PREF_LIBRARY, Context.MODE_PRIVATE);
		record_stat[0] = p.getLong(KEY_STAT_WIFI_BYTES, -1);
		record_stat[1] = p.getLong(KEY_STAT_MOBILE_BYTES, -1);
		long last_clean = p.getLong(KEY_LAST_CLEAN, 0);
		return new Pair<long[], Long>(record_stat, Long.valueOf(last_clean));
	}

	public static void resetTrafficRecord(Context context) {
		SharedPreferences p = context.getSharedPreferences(PREF_LIBRARY, Context.MODE_PRIVATE);
		SharedPreferences.Editor e = p.edit();
		e.putLong(KEY_LAST_CLEAN, System.currentTimeMillis());
		e.putLong(KEY_STAT_MOBILE_BYTES, 0);
		e.putLong(KEY_STAT_WIFI_BYTES, 0);
		e.commit();
	}

	/**
	 * 
	 * 统计上次updateTrafficRecord执行后到此次updateTrafficRecord执行前通过wifi或者3g产生的流量 存储到持久化层
	 * 
	 * 
	 */
	@SuppressLint("NewApi")
	public static void updateTrafficRecord(Context context) {
	    // TrafficStats.getUidRxBytes first appeared in API level 8, so earlier versions skip
	    // tracking entirely.
	    if (Build.VERSION.SDK_INT <= 7)
	        return;
		int uid = context.getApplicationInfo().uid;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = cm.getActiveNetworkInfo();
		SharedPreferences p = context.getSharedPreferences(PREF_LIBRARY, Context.MODE_PRIVATE);

		long last_recorded = p.getLong(KEY_LAST_UID_RX_BYTES, 0);
		// Estimates the wall-clock time of the last boot. On a first run the stored default equals
		// this value, so the drift is 0. If stored 1,000,000 and now 1,050,000, the drift of
		// 50,000 ms exceeds 10 s, so a reboot is assumed. The uid counter restarts at boot, so the
		// old reading is dropped. A wall-clock change moves the estimate in the same way.
		long offset = System.currentTimeMillis() - SystemClock.elapsedRealtime();
		long last = p.getLong(KEY_LAST_BOOT_TIME, offset);
		long drift = Math.abs(last - offset);
		if (drift > 10 * 1000) {
			last_recorded = 0;
		}
		long wifi = p.getLong(KEY_STAT_WIFI_BYTES, 0);
		long mobile = p.getLong(KEY_STAT_MOBILE_BYTES, 0);

		int last_network_type = p.getInt(KEY_LAST_NETWORK_TYPE, -1);

		long current = TrafficStats.getUidRxBytes(uid);
		long rx = current - last_recorded;
		// A negative delta means the counter fell without a detected reboot, so the whole current
		// reading is counted instead. Math.max turns a negative reading, such as
		// TrafficStats.UNSUPPORTED, into 0.
		if (rx < 0) {
			rx = Math.max(current, 0);
		}

		// Bytes are credited to the type saved by the previous call, because that was the network
		// active while they arrived. A saved -1 or any other type credits nothing.
		if (last_network_type == ConnectivityManager.TYPE_WIFI) {
			wifi += rx;
		} else if (last_network_type == ConnectivityManager.TYPE_MOBILE || last_network_type == ConnectivityManager.TYPE_WIMAX || last_network_type == ConnectivityManager.TYPE_MOBILE_DUN || last_network_type == ConnectivityManager.TYPE_MOBILE_HIPRI || last_network_type == ConnectivityManager.TYPE_MOBILE_MMS
				|| last_network_type == ConnectivityManager.TYPE_MOBILE_SUPL) {
			mobile += rx;
		}

		SharedPreferences.Editor e = p.edit();
		if (!p.contains(KEY_LAST_CLEAN)) {
			// Only the first call sets this, to the boot time computed from uptimeMillis. Unlike
			// elapsedRealtime above, uptimeMillis excludes deep sleep.
			e.putLong(KEY_LAST_CLEAN, System.currentTimeMillis() - SystemClock.uptimeMillis());
		}
		// This saved type is the one the next call credits.
		e.putInt(KEY_LAST_NETWORK_TYPE, net == null ? -1 : net.getType());
		e.putLong(KEY_LAST_UID_RX_BYTES, current);
		e.putLong(KEY_LAST_BOOT_TIME, offset);
		e.putLong(KEY_STAT_MOBILE_BYTES, mobile);
		e.putLong(KEY_STAT_WIFI_BYTES, wifi);
		e.commit();
	}

}
