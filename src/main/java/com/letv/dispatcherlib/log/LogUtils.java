/*
 * Wraps android.util.Log so that each level method splits a long message into consecutive pieces
 * of at most 2048 characters, all logged under the same tag in order. The static enabled flag
 * silences every level at once, and debug, error and info delegate to d, e and i.
 */
package com.letv.dispatcherlib.log;

import android.util.Log;

/**
 * Logging helper that splits long messages into chunks of 2048 characters.
 */
public class LogUtils {
	/**
	 * Checked first by each level method; when false nothing is logged, null and empty messages
	 * included.
	 */
	private static boolean enabled = true;
	private static long lastTime = 0L;

	public static void d(String tag, String msg) {
		if (!enabled)
			return;

		// Null or empty messages skip the chunking and go straight to Log as given.
		if (msg != null && msg.length() > 0) {
			int currentStart = 0;
			int len = msg.length();
			int nextRead = 2048;

			while (true) {
				// Print up through end
				if (currentStart + nextRead >= len) {
					Log.d(tag, msg.substring(currentStart, len));
					break;
				} else {
					Log.d(tag, msg.substring(currentStart, currentStart + nextRead));
					currentStart += nextRead;
				}
			}
		} else {
			Log.d(tag, msg);
		}
	}

	/**
	 * Same chunking as d, at error level; i, v and w below repeat it at their own levels.
	 */
	public static void e(String tag, String msg) {
		if (!enabled)
			return;

		if (msg != null && msg.length() > 0) {
			int currentStart = 0;
			int len = msg.length();
			int nextRead = 2048;

			while (true) {
				// Print up through end
				if (currentStart + nextRead >= len) {
					Log.e(tag, msg.substring(currentStart, len));
					break;
				} else {
					Log.e(tag, msg.substring(currentStart, currentStart + nextRead));
					currentStart += nextRead;
				}
			}
		} else {
			Log.e(tag, msg);
		}
	}

	public static void i(String tag, String msg) {
		if (!enabled)
			return;

		if (msg != null && msg.length() > 0) {
			int currentStart = 0;
			int len = msg.length();
			int nextRead = 2048;

			while (true) {
				// Print up through end
				if (currentStart + nextRead >= len) {
					Log.i(tag, msg.substring(currentStart, len));
					break;
				} else {
					Log.i(tag, msg.substring(currentStart, currentStart + nextRead));
					currentStart += nextRead;
				}
			}
		} else {
			Log.i(tag, msg);
		}
	}

	public static void v(String tag, String msg) {
		if (!enabled)
			return;

		if (msg != null && msg.length() > 0) {
			int currentStart = 0;
			int len = msg.length();
			int nextRead = 2048;

			while (true) {
				// Print up through end
				if (currentStart + nextRead >= len) {
					Log.v(tag, msg.substring(currentStart, len));
					break;
				} else {
					Log.v(tag, msg.substring(currentStart, currentStart + nextRead));
					currentStart += nextRead;
				}
			}
		} else {
			Log.v(tag, msg);
		}
	}

	public static void w(String tag, String msg) {
		if (!enabled)
			return;

		if (msg != null && msg.length() > 0) {
			int currentStart = 0;
			int len = msg.length();
			int nextRead = 2048;

			while (true) {
				// Print up through end
				if (currentStart + nextRead >= len) {
					Log.w(tag, msg.substring(currentStart, len));
					break;
				} else {
					Log.w(tag, msg.substring(currentStart, currentStart + nextRead));
					currentStart += nextRead;
				}
			}
		} else {
			Log.w(tag, msg);
		}
	}

	/**
	 * Aliases with no extra behavior, so the enabled flag and the chunking apply to them too.
	 */
	public static void debug(String tag, String msg) {
		d(tag, msg);
	}

	public static void error(String tag, String msg) {
		e(tag, msg);
	}

	public static void info(String tag, String msg) {
		i(tag, msg);
	}

}
