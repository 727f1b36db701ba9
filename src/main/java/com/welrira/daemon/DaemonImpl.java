package com.welrira.daemon;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class DaemonImpl extends Daemon {

    private ProcessWatcher processWatcher;
    private UninstallWatcher uninstallWatcher;

    private final Object lock = new Object();

    /**
     * An existing watcher is stopped and then restarted, so each one holds a single watch. It
     * keeps the pid or package it was first built with.
     */
    private void startMonitoring(int pid) {
        if (processWatcher == null) {
            processWatcher = new ProcessWatcher(pid, this);
        } else {
            processWatcher.stop();
        }
        processWatcher.start();
        Logger2.log("start monitoring process, pid =  " + pid);

        if (uninstallWatcher == null) {
            uninstallWatcher = new UninstallWatcher(getContext().getPackageName(), this);
        } else {
            uninstallWatcher.stop();
        }
        uninstallWatcher.start();
    }

    private void stopMonitoring() {

        if (processWatcher != null) {
            Logger2.log("stop monitoring process");
            processWatcher.stop();
        }

        if (uninstallWatcher != null) {
            uninstallWatcher.stop();
        }
    }

    /**
     * Returns after unlockMainThread notifies or the thread is interrupted; either way
     * runOnSubprocess goes on to stopMonitoring.
     */
    private void holdMainThread() {
        try {
            synchronized (lock) {
                Logger2.log("lock main thread.");
                lock.wait();
                Logger2.log("unlock main thread finished.");
            }
        } catch (InterruptedException e) {
            Logger2.log("holdMainThread failed -> " + e.getMessage());
        }
    }

    @Override
    public void runOnSubprocess() {
        Logger2.log("runonsubprocess was called.pid:" + android.os.Process.myPid());

        // Order matters. The stored pid is killed and replaced first, then the watchers start,
        // then this thread blocks until a watcher fires.
        replacePreviousPid();

        int pid = this.getParentPid();
        startMonitoring(pid);
        holdMainThread();
        stopMonitoring();
    }

    /**
     * 替换掉上一次的进程的PID，并保存当前进程的PID到SharedPreferences
     */
    public void replacePreviousPid() {
        try {
            SharedPreferences sharedPreferences = getContext().getSharedPreferences(getContext().getPackageName(), Context.MODE_PRIVATE);
            // 0 means no pid was stored, so nothing is killed.
            int pid = sharedPreferences.getInt("previous_pid", 0);
            if (pid != 0) {
                Logger2.log("killPreviousProcess:pid = " + pid);
                android.os.Process.killProcess(pid);
            }

            Logger2.log("save pid in SharedPreferences:pid = " + android.os.Process.myPid());
            // commit() writes synchronously, so the new pid is stored before monitoring starts.
            sharedPreferences.edit().putInt("previous_pid", android.os.Process.myPid()).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 解锁主线程
     */
    public void unlockMainThread() {
        try {
            // On API 19 and below nothing is notified and holdMainThread keeps waiting;
            // handleProcessExit handles exit there instead.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                Logger2.log("unlock main thread...");
                synchronized (lock) {
                    lock.notify();
                }
            }
        } catch (Exception e) {
            Logger2.log("unlock main thread failed -> " + e.getMessage());
        }
    }
}
