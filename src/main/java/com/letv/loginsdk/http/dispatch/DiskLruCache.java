package com.letv.loginsdk.http.dispatch;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A small disk cache: one file per key and value index under one folder.
 */
public class DiskLruCache {

    private final File directory;
    private boolean closed;

    public DiskLruCache(File directory) {
        this.directory = directory;
        directory.mkdirs();
    }

    private File file(String key, int index) {
        return new File(directory, key + "." + index);
    }

    /** An editor for the key, or null when the cache is closed. */
    public synchronized Editor edit(String key) throws IOException {
        if (closed) {
            return null;
        }
        return new Editor(key);
    }

    /** The stored values of the key, or null when there are none. */
    public synchronized Snapshot get(String key) throws IOException {
        if (closed || !file(key, 0).isFile()) {
            return null;
        }
        return new Snapshot(key);
    }

    /** Removes the key's values; false when there were none. */
    public synchronized boolean remove(String key) throws IOException {
        File stored = file(key, 0);
        return stored.isFile() && stored.delete();
    }

    public synchronized void close() throws IOException {
        closed = true;
    }

    public class Editor {
        private final String key;
        private final java.util.Map<Integer, String> values = new java.util.HashMap<Integer, String>();

        Editor(String key) {
            this.key = key;
        }

        public void set(int index, String value) {
            values.put(index, value);
        }

        public void commit() throws IOException {
            synchronized (DiskLruCache.this) {
                for (java.util.Map.Entry<Integer, String> entry : values.entrySet()) {
                    FileOutputStream out = new FileOutputStream(file(key, entry.getKey()));
                    try {
                        out.write(entry.getValue().getBytes("UTF-8"));
                    } finally {
                        out.close();
                    }
                }
            }
        }
    }

    public class Snapshot {
        private final String key;

        Snapshot(String key) {
            this.key = key;
        }

        public InputStream getInputStream(int index) throws IOException {
            File stored = file(key, index);
            return stored.isFile() ? new FileInputStream(stored) : null;
        }
    }
}
