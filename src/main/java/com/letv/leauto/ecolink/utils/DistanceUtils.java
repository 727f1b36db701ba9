/*
 * Computes the great-circle distance in meters between two latitude/longitude points with the
 * haversine formula, using the equatorial Earth radius, and formats meters for display.
 */
package com.letv.leauto.ecolink.utils;

import java.text.DecimalFormat;

public class DistanceUtils {
	private static final double EARTH_RADIUS_METERS = 6378137.0;

	public static double calculateDistance(double lat1, double lon1, double lat2, double lon2) {
		double radLat1 = toRadians(lat1);
		double radLat2 = toRadians(lat2);
		double a = radLat1 - radLat2;
		double b = toRadians(lon1) - toRadians(lon2);
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2)
				* Math.pow(Math.sin(b / 2), 2)));
		s = s * EARTH_RADIUS_METERS;
		// Rounds to four decimal places of a meter.
		s = Math.round(s * 10000d) / 10000d;

		return s;
	}

	public static String formatDistance(double distance) {
		// 超过1000米时以公里显示,保留一位小数,否则以米显示
		String str;
		// The test is strictly greater than, so exactly 1000 m still shows in meters, while
		// DisplayUtils.formatDistance switches at 1000.
		if (distance > 1000) {
			float km = (float) Math.round(distance / 100) / 10;
			str = new DecimalFormat("#0.0").format(km) + "公里";
		} else {
			str = Math.round(distance) + "米";
		}
		return str;
	}

	private static double toRadians(double d) {
		return d*Math.PI/180.0;
	}
}
