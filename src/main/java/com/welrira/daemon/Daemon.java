package com.welrira.daemon;

import android.content.Context;
import android.text.TextUtils;

/**
 * Subclasses run in a child process started by the native create(); call create() only when
 * isLoaded(), or it throws UnsatisfiedLinkError.
 */
public abstract class Daemon {

    private static boolean libraryLoaded;

    static {
        try {
            String jniLibPath = System.getProperty("jni.libpath");
            // If the system property "jni.libpath" is set, libdaemon.so is loaded from that
            // directory; otherwise it comes from the app's own native library path. A load failure
            // is only printed.
            if (TextUtils.isEmpty(jniLibPath)) {
                System.loadLibrary("daemon");
            } else {
                System.load(jniLibPath + "/libdaemon.so");
            }
            libraryLoaded = true;
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private int parentPid;
    private Context context;

    public Daemon() {
        // Neither field is assigned in this class, so at this point the log shows a pid of 0 and
        // true for the context check.
        Logger2.log(getClass().getSimpleName() + ", mParentPid=" + parentPid + ", mContext = " + (context == null));
    }

    public static boolean isLoaded() {
        return libraryLoaded;
    }

    public static native void create(Context context, Class<? extends Daemon> daemonClass);

    public abstract void runOnSubprocess();

    public final int getParentPid() {
        return parentPid;
    }

    public final Context getContext() {
        return context;
    }
}
