package com.welrira.daemon;

import android.content.Intent;
import android.os.Build;

import java.io.File;

/**
 * 进程看门狗
 */
public class ProcessWatcher {

    /**
     * Watches /proc/<pid>. When the process's directory disappears, it wakes the daemon's main
     * thread, and on older platforms it also kills the process and broadcasts.
     */
    private final int pid;
    private final String procPath;
    private final DaemonImpl daemon;
    private FileObserver observer;
    private final File procFile;

    private final class ProcessFileObserver extends FileObserver {

        private final Object sync = new Object();

        public ProcessFileObserver(String path, int mask) {
            super(path, mask);
        }

        @Override
        public void onEvent(int event, String path) {
            // The event alone does not settle anything. After a 3 s wait, whether /proc/<pid>
            // still exists decides. Nothing notifies sync, so the wait always lasts 3 s on the
            // inotify thread, delaying every other observer's events.
            if ((event & IN_CLOSE_NOWRITE) == IN_CLOSE_NOWRITE) {
                try {
                    synchronized (sync) {
                        Logger2.log("Sleep 3 * 1000, " + path + ", event:" + event + ", mFile.exists()? " + procFile.exists());
                        sync.wait(3000L);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (!procFile.exists()) {
                    // The watch stops before the main thread is woken, so no further events reach
                    // this observer.
                    stopWatching2();
                    Logger2.log("Process Watcher,exit(), filepath:" + path);
                    // File was deleted, trigger callback
                    daemon.unlockMainThread();
                    handleProcessExit();
                }
            }
        }
    }

    /**
     * Acts only on API 19 (KitKat) and below, where unlockMainThread does nothing. A pid of 0
     * skips the kill, but the broadcast is still sent.
     */
    private void handleProcessExit(){
        if (Build.VERSION.SDK_INT<= Build.VERSION_CODES.KITKAT){
            try {
                if (daemon != null) {
                    if (this.pid != 0) {
                        Logger2.log("killing process" + pid + ", current process:" + android.os.Process.myPid());
                        android.os.Process.killProcess(pid);
                    }
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.welrira.usercloseapp");
                    daemon.getContext().sendBroadcast(intent);
                }
            } catch (Exception e) {
                Logger2.log("doSomething failed:" + e.getMessage());
            }
        }
    }

    public ProcessWatcher(int pid, DaemonImpl daemon) {
        // For pid 1234 this is "/proc/1234".
        procPath = "/proc/" + pid;
        this.procFile = new File(procPath);
        this.daemon = daemon;
        this.pid = pid;
        Logger2.log("ProcessWatcher path:" + procPath);
    }

    public void start() {
        // The observer is built once and reused across start/stop cycles.
        if (this.observer == null)
            this.observer = new ProcessFileObserver(this.procPath, FileObserver.IN_CLOSE_NOWRITE);
        Logger2.log("Start watching");
        this.observer.startWatching2();
    }

    public void stop() {
        if (this.observer != null)
            this.observer.stopWatching2();
    }
}
