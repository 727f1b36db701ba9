/*
 * Works out which kind of mobile APN the device prefers. getCurrentApn passes the preferred-APN
 * URI to queryApnTypes. When NetworkUtils reports type 1, that query is skipped and INTERNET is
 * returned. Otherwise the name, apn, proxy and port columns are read from the telephony content
 * provider, and each row is turned into an ApnType by substring matches. Only the first row's type
 * is returned. getProxy returns null.
 */
package com.letv.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.selvanix.core.util.NetworkUtils;
import com.selviria.multivoiceengins.utils.StringUtils;

import java.net.Proxy;

/**
 * To read the information for the APN string
 *
 */
@SuppressLint("DefaultLocale")
public class ApnUtils {

	private static final String TAG = ApnUtils.class.getSimpleName();

	public static enum ApnType {
		CMWAP, CMNET, UNIWAP, UNINET, CTWAP, CTNET, _3GWAP, _3GNET, INTERNET, UNKNOW
	}
	
	/**
	 * The only URI getCurrentApn queries; it points at the preferred APN row rather than the full
	 * carrier table.
	 */
	private static final Uri APN_URI = Uri.parse("content://telephony/carriers/preferapn");
	
	/**
	 * Always returns null.
	 * @param context
	 * @return
	 */
	public static Proxy getProxy(Context context) {
		return null;
	}

	/**
	 * Get the current APN
	 * @param context
	 * @return
	 */
	public static ApnType getCurrentApn(Context context) {
		ApnType types[] = queryApnTypes(context, APN_URI);
		
		// The result is null when the query gave a null or empty cursor; the types for any rows
		// after the first are worked out and logged but then dropped.
		return types == null || types.length < 1 ? null : types[0];
	}

	public static String cleanString(String base) {
		// Any case of the word NULL becomes "", so a provider that stores the text "null" counts
		// as an empty proxy or port below.
		return StringUtils.isEmpty(base)|| "NULL".equals(base.toUpperCase()) ? "" : base;
	}

	private static ApnType[] queryApnTypes(Context context, Uri uri) {
		// A network type of 1 skips the content provider entirely and reports a single INTERNET
		// entry.
		int multiNet = NetworkUtils.getNetworkType(context);
		ApnType[] types = null;
		if (multiNet == 1) {
			types = new ApnType[] {ApnType.INTERNET };
		} else {
			Cursor cursor = context.getContentResolver().query(
					uri,
					new String[] { "name", "apn", "proxy", "port" },
					null, null, null);
			if (cursor != null && cursor.getCount() > 0) {
				int count = cursor.getCount();
				int index = 0;
				// The array is sized to the row count and filled in cursor order; the final else
				// gives UNKNOW, so every row gets a value.
				types = new ApnType[count];
				while (cursor.moveToNext()) {
					String name = cleanString(cursor.getString(0));
					String apn = cleanString(cursor.getString(1));
					String proxy = cleanString(cursor.getString(2));
					String port = cleanString(cursor.getString(3));
					Log.i(TAG,
							"cursor name:" + name + ",apn:" + apn + ",proxy:"
									+ proxy + ",port:" + port);

					// The checks run in this order, and the first match wins; both fields are
					// uppercased, so case is ignored. A WAP match with an empty proxy or port
					// drops to the matching NET type, for example apn "cmwap" with proxy "" gives
					// CMNET.
					if (apn.toUpperCase().contains("CMWAP")
							|| name.toUpperCase().contains("CMWAP")) {
						types[index] = StringUtils.isEmpty(proxy)
								|| StringUtils.isEmpty(port) ? (ApnType.CMNET)	: (ApnType.CMWAP);
					} else if (apn.toUpperCase().contains("CMNET")
							|| name.toUpperCase().contains("CMNET")) {
						types[index] = ApnType.CMNET;
					} else if (apn.toUpperCase().contains("UNIWAP")
							|| name.toUpperCase().contains("UNIWAP")) {
						types[index] = StringUtils.isEmpty(proxy)
								|| StringUtils.isEmpty(port) ? (ApnType.UNINET) : (ApnType.UNIWAP);
					} else if (apn.toUpperCase().contains("UNINET")
							|| name.toUpperCase().contains("UNINET")) {
						types[index] = ApnType.UNINET;
					} else if (apn.toUpperCase().contains("CTWAP")
							|| name.toUpperCase().contains("CTWAP")) {
						types[index] = StringUtils.isEmpty(proxy)
								|| StringUtils.isEmpty(port) ? (ApnType.CTNET) : (ApnType.CTWAP);
					} else if (apn.toUpperCase().contains("CTNET")
							|| name.toUpperCase().contains("CTNET")) {
						types[index] = ApnType.CTNET;
					} else if (apn.toUpperCase().contains("3GWAP")
							|| name.toUpperCase().contains("3GWAP")) {
						types[index] = StringUtils.isEmpty(proxy)
								|| StringUtils.isEmpty(port) ? (ApnType._3GNET) : (ApnType._3GWAP);
					} else if(apn.toUpperCase().contains("3GNET")
							|| name.toUpperCase().contains("3GNET")){
						types[index] = ApnType._3GNET;
					}else if(apn.toUpperCase().contains("INTERNET")
							|| name.toUpperCase().contains("INTERNET")){
						types[index] = ApnType.INTERNET;
					}else if(name.toUpperCase().contains("T-MOBILE US")
							|| apn.toLowerCase().contains("epc.tmobile.com")){
						types[index] = ApnType.INTERNET;
					} else {
						types[index] = ApnType.UNKNOW;
					}
					Log.i(TAG, "array[" + index + "]:" + types[index]);
					index++;
				}
				
				if (cursor != null) {
					cursor.close();
				}
			} else if (cursor != null) {
				cursor.close();
			}
		}
		return types;
	}
}
