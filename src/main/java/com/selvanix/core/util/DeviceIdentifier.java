/*
 * Produces one device identifier per install. It is cached in a static field and persisted to
 * private SharedPreferences, so later calls and later process starts return the same value. The
 * first derivation uses the Android ID, falls back to the telephony device ID and then to a random
 * UUID. It is logged through Logger2.debug, which prints only when logging is enabled.
 */
package com.selvanix.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceIdentifier {

	/**
	 * Static cache shared by all callers; null until the first lock-protected load has run.
	 */
	private static String deviceId;

	public static String getDeviceId2(Context context) {
		// Fast path without locking once a value is cached.
		if (deviceId != null) {
			Logger2.debug("deviceId:" + deviceId);
			return deviceId;
		}

		synchronized (DeviceIdentifier.class) {
			// The stored value is read again inside the lock, so a thread that waited here picks
			// up what the first thread saved instead of deriving a new one.
			SharedPreferences prefs = context.getSharedPreferences("xiami_device_id.xml", Context.MODE_PRIVATE);
			deviceId = prefs.getString("xiami_device_id", null);

			if (deviceId == null) {
				String type = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

				try {
					if (!"".equals(type)) {
						// nameUUIDFromBytes hashes the input into a type-3 UUID, so the same
						// Android ID always gives the same identifier, even if the preference is
						// cleared.
						deviceId = UUID.nameUUIDFromBytes(type.getBytes("utf8")).toString();
					} else {
						final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
						// A random UUID is used only when neither hardware ID is available; that
						// value cannot be rebuilt if the stored preference is lost.
						DeviceIdentifier.deviceId = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")).toString() : UUID.randomUUID().toString();
					}
					// commit writes synchronously, so the ID is on disk before this method
					// returns.
					prefs.edit().putString("xiami_device_id", deviceId).commit();
				} catch (UnsupportedEncodingException e) {
					// UTF-8 is a charset every Java runtime must support, so this only turns the
					// checked exception into an unchecked one.
					throw new RuntimeException(e);
				}
			}
		}

		Logger2.debug("deviceId:" + deviceId);
		return deviceId;
	}
}
