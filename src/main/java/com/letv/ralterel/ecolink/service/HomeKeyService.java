/*
 * Watches which app is in the foreground from a background thread and, once the top package is
 * neither this app nor the package held in excludedPackage, starts ScreenRotationService with
 * rotation 0 and ends the watch. The static running flag is shared with other code: while it is
 * false the loop asks the service to stop itself on each pass instead of checking the top app.
 * Each start command starts its own watcher thread.
 */
package com.letv.ralterel.ecolink.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.util.List;

public class HomeKeyService extends Service {
    /**
     * Read by the watcher thread on every pass; volatile so a change made from another thread is
     * seen without locking.
     */
    public static volatile boolean running = true;
    /**
     * Package that may come to the front without ending the watch; with null, only this app's own
     * package keeps the watch going.
     */
    public static volatile String excludedPackage = null;
    public static String defaultName = "name";
    private static final int MSG_HOME_KEY = 87;
    private volatile boolean active = true;

    private Context appContext;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public HomeKeyService() {
    }

    /**
     * Asks for at most one running task, the most recent, and returns the package of its top
     * activity; returns null when the task list is null.
     */
    private String getTopPackageName(Context context) {
        ActivityManager localActivityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        // 在这里获取到一个存放任务的List,从而通过getRunningTasks(1)获取它里面存放的最顶层的栈,返回一个RunningTaskInfo对象
        List<ActivityManager.RunningTaskInfo> list = localActivityManager
                .getRunningTasks(1);
        String str = null;
        if (list != null) {
            str = list.get(0).topActivity
                    .getPackageName().toString();
        }
        return str;
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String packageName = this.getPackageName();
        // Polls the foreground app; once another app is in front, resets the screen rotation.
        new Thread() {
            @Override
            public void run() {
                super.run();
                for (int count = 0; count < Integer.MAX_VALUE; count++) {
                    if (running) {
                        String packageName1 = getTopPackageName(HomeKeyService.this);
                        try {
                            // Paces the poll at roughly three checks a second; the package
                            // compared below was read before this pause.
                            Thread.sleep(300L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Example: with own package X and excludedPackage Y, a top package of X or
                        // Y keeps polling, while any other package Z ends the watch.
                        if (!packageName1.equals(packageName)
                                && !packageName1.equals(excludedPackage)) {
                            Intent localIntent = new Intent(appContext, ScreenRotationService.class);
                            localIntent.setPackage(getPackageName());
                            // Rotation 0 is ROTATION_OFF, so ScreenRotationService drops its
                            // landscape overlay and resets the rotation settings.
                            localIntent.putExtra(ScreenRotationService.EXTRA_ROTATION, 0);
                            HomeKeyService.this.startService(localIntent);
                            active = false;
                            handler.sendEmptyMessage(MSG_HOME_KEY);
                            // Returning ends only this thread; the service itself is not stopped
                            // here.
                            return;
                        }
                    } else {
                        // This branch has no sleep, so stopSelf is requested on every pass until
                        // running turns true again.
                        HomeKeyService.this.stopSelf();
                    }
                }
            }
        }.start();
        // If the process is killed the system does not recreate the service, so watching resumes
        // only on an explicit start.
        return START_NOT_STICKY;
    }
}
