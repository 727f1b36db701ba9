package com.welrira.daemon;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

/**
 * File observer backed by a native inotify thread.
 */
public abstract class FileObserver {
	private static final String TAG = "FileObserver";

	private String path;

	private Integer watchDescriptor;

	private int mask;

	public FileObserver(String path) {
		// 0xFFF equals ALL_EVENTS, so this subscribes to all twelve event bits.
		this(path, 0xFFF);
	}

	public FileObserver(String path, int mask) {
		this.path = path;
		this.mask = mask;
		// -1 means "not watching"; startWatching2 registers only while the value is negative, so
		// calling it again is a no-op.
		this.watchDescriptor = -1;
	}

	/**
	 * The shared thread is created lazily under a double-checked class lock. If the library is
	 * missing or init fails, the descriptor stays -1 and a later call can retry.
	 */
	public void startWatching2() {
		if (this.watchDescriptor < 0) {
			if (observerThread == null) {
				// sync init
				synchronized (FileObserver.class) {
					if (observerThread == null) {
						observerThread = new ObserverThread();
					}
				}
			}
			this.watchDescriptor = observerThread.addWatch(this.path, this.mask, this);
		}
	}

	/**
	 * 回调函数onEvent，事件通知时调用，事件被触发时，系统调用该函数
	 * 参数之一时事件的类型，或者是发生改变的事件的相对路径，如果是直接处理则可以忽略。
	 */
	public abstract void onEvent(int event, String name);

	public void stopWatching2() {
		if (this.watchDescriptor >= 0 && observerThread != null) {
			observerThread.removeWatch(watchDescriptor);
			synchronized (FileObserver.class) {
				// removeWatch sets the handle to -1 once the last watch is gone. The thread is
				// then dropped so the next start creates a new one, since a Thread can be started
				// only once.
				if (observerThread.nativeHandle < 0) {
					observerThread = null;
				}
			}
			this.watchDescriptor = -1;
		}
	}

	/*--------------------------------------------------------------------------
	 Static Fields
	-------------------------------------------------------------------------*/

	public static final int IN_ACCESS = 0x00000001; // File was accessed.
	public static final int IN_MODIFY = 0x00000002; // File was modified.
	public static final int IN_ATTRIB = 0x00000004; // Metadata changed.
	public static final int IN_CLOSE_WRITE = 0x00000008; // Writtable File was
															// closed.
	public static final int IN_CLOSE_NOWRITE = 0x00000010; // Unwrittable File
															// closed.
	public static final int IN_OPEN = 0x00000020; // File was opened.
	public static final int IN_MOVED_FROM = 0x00000040; // File was moved from
														// X.
	public static final int IN_MOVED_TO = 0x00000080; // File was moved to Y.
	public static final int IN_CREATE = 0x00000100; // Subfile was created.
	public static final int IN_DELETE = 0x00000200; // Subfile was deleted.
	public static final int IN_DELETE_SELF = 0x00000400; // Self was deleted.
	public static final int IN_MOVE_SELF = 0x00000800; // Self was moved.
	public static final int ALL_EVENTS = 0x00000FFF; // 4095

	@Override 
	protected void finalize() {
		stopWatching2();
	}

	// Multiplexed file system inotify event handler.
	private static ObserverThread observerThread; // File observer notification
													// thread.

	private static class ObserverThread extends Thread {

		/**
		 * 0 before init() and -1 after release(); addWatch treats any value below 1 as needing a
		 * fresh init.
		 */
		int nativeHandle; // Inotify kernel object handle.

		private final HashMap observersByWatch;

		private native int init();

		private native void release(int nativeHandle);

		private native int startWatching(int nativeHandle, String watchedPath, int eventMask);

		private native void stopWatching(int nativeHandle, int watchDescriptor);

		private native void observe(int nativeHandle);

		public ObserverThread() {
			super(TAG);

			this.observersByWatch = new HashMap();
		}

		public int addWatch(String path, int mask, FileObserver observer) {
			int watch = -1;
			if (!libraryLoaded) {
				return watch;
			}
			// init() and start() run together, so observe() always gets the handle that was just
			// created.
			if (this.nativeHandle < 1)
				synchronized (this) {
					this.nativeHandle = init();
					if (this.nativeHandle < 0)
						return watch;

					start();
				}

			// A negative kernel descriptor means the watch failed; nothing is stored and the
			// caller keeps -1.
			watch = startWatching(this.nativeHandle, path, mask);
			if (watch >= 0) {
				synchronized (this.observersByWatch) {
					// Keys are autoboxed ints, matching the boxing in remove() and get().
					this.observersByWatch.put(watch, observer);
				}
			}
			return watch;
		}

		public void removeWatch(int watchDescriptor) {
			if (!libraryLoaded) {
				return;
			}
			// Remove the watch descriptor inside the kernel.
			stopWatching(this.nativeHandle, watchDescriptor);

			synchronized (this.observersByWatch) {
				// Remove the observer mapping.
				this.observersByWatch.remove(watchDescriptor);

				// Release the associated kernel object.
				if (this.observersByWatch.isEmpty()) {
					// Releasing on the last removal frees the inotify object; the next addWatch
					// calls init() again.
					release(this.nativeHandle);
					this.nativeHandle = -1;
				}
			}
		}

		// Native callback, does not run on main thread.
		public void dispatchEvent(int watchDescriptor, int eventCode, String path) {
			FileObserver observer;
			synchronized (this.observersByWatch) {
				observer = (FileObserver) this.observersByWatch.get(watchDescriptor);
			}

			if (observer != null)
				try {
					observer.onEvent(eventCode, path);
				} catch (Throwable x) {
					// Log the error and continue.
					Log.w(TAG, "Unhandled exception in FileObserver " + observer, x);
				}
		}

		@Override
		public void run() {
			// Blocks in native code for the life of the thread, calling dispatchEvent for each
			// event.
			observe(nativeHandle);
		}
	}

	/**
	 * Stays false if loading fails; addWatch then returns -1 and removeWatch does nothing.
	 */
	private static boolean libraryLoaded = false;

	static {
		try {
			String jniLibPath = System.getProperty("jni.libpath");
			if (TextUtils.isEmpty(jniLibPath)) {
				System.loadLibrary("fileobserver");
			} else {
				System.load(jniLibPath + "/libfileobserver.so");
			}
			libraryLoaded = true;
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}	
}
