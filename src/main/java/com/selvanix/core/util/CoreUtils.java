/*
 * Static helpers that share no state except an ID counter. nextId hands out wrapping 24-bit IDs
 * from an atomic counter. The other methods are independent one-shot utilities: reading streams,
 * copying text to the clipboard, querying ActivityManager for processes and services, and testing
 * JSON elements and strings. No call order is required, and each Context-taking method calls
 * getSystemService on every invocation.
 */
package com.selvanix.core.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.Service;
import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.text.ClipboardManager;

import com.google.gson.JsonElement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

public class CoreUtils {
	/**
	 * Starts at 1, so the first nextId call returns 1; it is only advanced through the
	 * compare-and-set loop in nextId.
	 */
	private static final AtomicInteger idCounter = new AtomicInteger(1);

	/**
	 * 返回一个唯一int, **但是不唯一**
	 */
	public static int nextId() {
		int old, next;
		// If another thread moved the counter between get and compareAndSet, the loop re-reads and
		// retries, so concurrent callers get distinct values within one 24-bit cycle.
		do {
			old = idCounter.get();
			next = old + 1;
			// After 0xFFFFFF (16777215) the counter wraps to 1, never 0: a call that sees 16777215
			// returns it and the next call returns 1, so IDs repeat every 16777215 calls.
			if (next > 0xFFFFFF) {
				next = 1; // 最多24bit
			}

		} while (!idCounter.compareAndSet(old, next));

		// Returns the value from before the increment.
		return old;
	}

	public static String formatFileSize(long size) {
		String hrSize = null;

		// Sizes under 1024, including negative ones, come back as plain decimal digits.
		if (size < 1024) {
			hrSize = size + "";
		} else {
			// i counts whole 1024 steps: 5000 gives log(5000)/log(1024) ≈ 1.23, truncated to 1,
			// and 5000 / 1024^1 ≈ 4.88 is the scaled value handed to the formatter.
			int i = (int) (Math.log(size) / Math.log(1024d));
			String unit = String.valueOf("".charAt(i - 1));
			hrSize = String.format(Locale.ENGLISH, "",
					size / Math.pow(1024d, i),
					unit);
		}

		return hrSize;
	}

	public static String readStream(final InputStream stream) {
		if (stream == null) {
			return null;
		} else {
			// InputStreamReader uses the platform default charset, and closing the reader in
			// finally also closes the caller's stream.
			final BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
			final StringBuffer buffer = new StringBuffer();

			try {
				String s;

				// readLine drops line terminators, so lines are joined with nothing between them:
				// "a\nb" yields "ab".
				while ((s = reader.readLine()) != null) {
					buffer.append(s);
				}
			} catch (final IOException e) {
				// On a read error the text gathered so far is still returned, not null.
				e.printStackTrace();
			} finally {
				try {
					reader.close();
				} catch (final IOException e) {
					e.printStackTrace();
				}
			}

			return buffer.toString();
		}
	}

	/**
	 * NewApi is suppressed because the else branch uses HONEYCOMB-level classes that the runtime
	 * SDK check guards.
	 */
	@SuppressLint("NewApi")
	public static void copyToClipboard(Context context, CharSequence text) {
		// Below API 11 only the android.text clipboard exists, which takes plain text; from API 11
		// the text is wrapped in a labelled plain-text ClipData.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			android.text.ClipboardManager clipboard = (ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(text);
		} else {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText("from xiami", text);
			clipboard.setPrimaryClip(clip);
		}
	}


	public static void logMemoryUsage(Context context, String tag) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		MemoryInfo memoryInfo = new MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
		List<RunningAppProcessInfo> infos = activityManager.getRunningAppProcesses();
		TreeMap<Integer, String> pids = new TreeMap<Integer, String>();
		// The scan stops at the first process whose name matches, so the map holds at most one
		// pid.
		for (RunningAppProcessInfo info : infos) {
			if (info.processName.equals("fm.xiami.main")) {
				pids.put(info.pid, info.processName);
				break;
			}
		}
		for (int pid : pids.keySet()) {
			activityManager.getProcessMemoryInfo(new int[]{pid});
		}
	}

	/**
	 * 判断JsonElement是否为空
	 */
	public static boolean isJsonEmpty(JsonElement ele) {
		if (ele == null || ele.isJsonNull()) {
			return true;
		}
		String jsonstr = ele.toString();
		// The string checks catch empty arrays and objects, which isJsonNull does not; something
		// like [0] or a non-empty object counts as not empty.
		return "null".equals(jsonstr) || "".equals(jsonstr) || "[]".equals(jsonstr) || "{}".equals(jsonstr);
	}

	/**
	 * 判断字符串是否数字
	 */
	public static boolean isNumeric(CharSequence s) {
		if (s == null || s.length() == 0) {
			return false;
		}
		int length = s.length();
		for (int i = 0; i < length; i++) {
			char c = s.charAt(i);
			// Character.isDigit also accepts digits from other Unicode scripts, but rejects signs
			// and separators, so "-1" and "1.5" return false.
			if (!Character.isDigit(c)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 检查服务是否已经开启
	 */
	public static <T extends Service> boolean isServiceRunning(Class<T> serviceClass, Context context) {
		ActivityManager mgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (mgr != null) {
			// Integer.MAX_VALUE asks for every running service; matching is on the fully qualified
			// class name.
			for (RunningServiceInfo service : mgr.getRunningServices(Integer.MAX_VALUE)) {
				if (serviceClass.getName().equals(service.service.getClassName())) {
					return true;
				}
			}
		}
		// Also the result when no ActivityManager is available.
		return false;
	}

	public static boolean isEmpty(String s) {
		// Null counts as empty.
		return s == null || s.matches("");
	}

}
