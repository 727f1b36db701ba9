package com.welrira.daemon;

/**
 * 卸载看门狗
 */
public class UninstallWatcher {

    private final DaemonImpl daemon;
    private final String dataPath;
    private FileObserver observer;

    /**
     * IN_DELETE fires for any entry deleted inside the package's data directory. The first such
     * event stops the watch and wakes the daemon's main thread.
     */
    private final class UninstallFileObserver extends FileObserver {

        public UninstallFileObserver(String path, int mask) {
            super(path, mask);
        }

        @Override
        public void onEvent(int event, String path) {
            if ((event & IN_DELETE) == IN_DELETE) {
                clean();
                stopWatching2();
                Logger2.log("Uninstall Watcher, exit(), filepath:" + path);
                daemon.unlockMainThread();
            }
        }
    }

    private void clean() {
    }

    public UninstallWatcher(String packageName, DaemonImpl daemon) {
        // For package "a.b" this watches "/data/data/a.b".
        this.dataPath = "/data/data/" + packageName;
        this.daemon = daemon;
    }

    public void start() {
        if (this.observer == null)
            this.observer = new UninstallFileObserver(this.dataPath, FileObserver.IN_DELETE);
        this.observer.startWatching2();
    }

    public void stop() {
        if (this.observer != null)
            this.observer.stopWatching2();
    }
}
