/*
 * Writes Android debug and error logs under HttpDefaults.logTag only while
 * HttpConfig.isLoggingEnabled is true, printing a null message as the text null.
 */
package com.letv.http2;

import android.util.Log;

/** 系统Log类,其内容控制由HttpConfig决定 */
public final class HttpLog {
	
	
	public static void logDebug(String msg)
	{
		if (HttpConfig.isLoggingEnabled())
		{
			if (msg == null)
			{
				msg = "null";
			}
			Log.d(HttpDefaults.logTag, msg);
		}
	}

	public static void logError(String msg)
	{
		if (HttpConfig.isLoggingEnabled())
		{
			if (msg == null)
			{
				msg = "null";
			}
			Log.e(HttpDefaults.logTag, msg);
		}
	}

	
}
