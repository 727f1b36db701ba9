/*
 * Thin wrapper over android.util.Log in which the static enabled flag gates every call. When the
 * flag is off nothing reaches logcat and the methods return 0; otherwise they return Log's result.
 * Single-argument overloads tag each line with the caller's file and line, taken from the stack
 * trace. Two helpers run the logcat command, one to clear it and one to stream filtered output to
 * a file on external storage from a background thread.
 */
package com.selvanix.core.util;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class Logger2 {

	/**
	 * Off by default; it can be set directly or through setEnabled, and it is read without
	 * synchronization.
	 */
	public static boolean enabled = false;

	public static int debug(String msg) {
		return debug(getCallerTag(), msg);
	}

	public static int debug(String tag, String msg) {
		if (enabled) {
			return Log.d(tag, "" + msg);
		} else {
			return 0;
		}
	}

	public static int error(String msg, Throwable tr) {
		if (enabled) {
			return Log.e(getCallerTag(), "" + msg, tr);
		} else {
			return 0;
		}

	}

	public static void clearLogcat() {
		Logger2.debug("clear logcat");

		{
			final ArrayList<String> commandLine = new ArrayList<String>();
			commandLine.add("logcat");
			commandLine.add("");

			final String cmd[] = commandLine.toArray(new String[0]);

			try {
				// exec starts logcat and returns without waiting, so the log may not be cleared
				// yet when this method returns.
				Runtime.getRuntime().exec(cmd);
			} catch (final IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void setEnabled(boolean value) {
		enabled = value;
	}

	public static int error(String msg) {
		return error(getCallerTag(), msg);
	}

	public static int error(String tag, String msg) {
		if (enabled) {
			return Log.e(tag, "" + msg);
		} else {
			return 0;
		}

	}

	/**
	 * Starts dumping the log to a file.
	 */
	public static void dumpLogToFile() {
		{
			final ArrayList<String> commandLine = new ArrayList<String>();
			commandLine.add("logcat");
			commandLine.add("");

			final String cmd[] = commandLine.toArray(new String[0]);
		}

		// start dump
		try {
			// The filter spec goes to logcat as one single argument.
			Process process = Runtime.getRuntime().exec(new String[]{"logcat", "xiami:D *:S"});
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));

			File logFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath().concat(File.separator).concat("xiami.log"));

			// Any existing file is deleted so each dump starts empty.
			if (logFile.exists()) {
				logFile.delete();
			}

			Runnable runnable = new LogFileWriter(logFile, bufferedReader);
			// LogFileWriter gets the file and reader and runs on its own thread, so output keeps
			// flowing after this method returns; nothing here stops that thread.
			new Thread(runnable).start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static int info(String msg) {
		return info(getCallerTag(), msg);
	}

	public static int info(String tag, String msg) {
		if (enabled) {
			return Log.i(tag, "" + msg);
		} else {
			return 0;
		}

	}

	protected static String getCallerTag() {
		String tag = "xiami";
		if (enabled) {
			// Index 4 is the caller's frame: on Android entries 0 and 1 are the stack-fetching
			// calls, 2 is getCallerTag and 3 is the logging overload. Callers must therefore come
			// through exactly one logging method, as every single-argument overload and error(msg,
			// tr) do.
			final StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
			// Gives a tag like "/MainActivity.java:42"; when disabled the fixed default tag is
			// kept and the stack is never read.
			tag = "/" + caller.getFileName() + ":" + caller.getLineNumber();
		}

		return tag;
	}

	public static int verbose(String msg) {
		return verbose(getCallerTag(), msg);
	}

	public static int verbose(String tag, String msg) {
		if (enabled) {
			return Log.v(tag, "" + msg);
		} else {
			return 0;
		}

	}

	public static String getCallStack() {
		StackTraceElement stacks[] = Thread.currentThread().getStackTrace();
		String buf = "";
		// Walks from the outermost frame to the innermost, so the string starts at the thread's
		// entry point and ends with the getStackTrace frames, e.g. "/A.java:10/B.java:20".
		for (int i = stacks.length - 1; i >= 0; i--) {
			buf += "/" + stacks[i].getFileName() + ":" + stacks[i].getLineNumber();
		}
		return buf;
	}

	public static int warn(String msg) {
		return warn(getCallerTag(), msg);
	}

	public static int warn(String tag, String msg) {
		if (enabled) {
			return Log.w(tag, "" + msg);
		} else {
			return 0;
		}

	}
}
