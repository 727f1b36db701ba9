/*
 * Stores response strings under one key, first in the disk LRU cache obtained from HttpManager and
 * otherwise in a file through FileCacheUtil. Every public operation first resolves the key from
 * the constructor argument or the request URL, then works on it. The methods are synchronized on
 * the instance, so put, get and remove on one instance do not interleave. get falls back to the
 * file copy when the key is empty, the LRU cache is absent, it holds no entry or it yields no
 * stream; remove deletes the file copy when the LRU cache removes nothing.
 */
package com.letv.loginsdk.net.response.callback;

import android.content.Context;
import android.text.TextUtils;

import com.letv.loginsdk.LetvLoginSdk;
import com.letv.loginsdk.http.dispatch.DiskLruCache;
import com.letv.loginsdk.http.dispatch.HttpManager;
import com.letv.loginsdk.http.dispatch.Request;
import com.letv.loginsdk.net.delivery.Cache;
import com.letv.loginsdk.util.FileCacheUtil;
import com.letv.loginsdk.util.HashUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Disk cache for string data, falling back to file storage.
 */
public class DiskBasedCache implements Cache<String> {
    /**
     * Key shared by all calls on this instance: null until given or derived from a request URL,
     * and rewritten in place by resolveCacheKey.
     */
    private String cacheKey;
    private DiskLruCache diskCache;
    /**
     * Application context captured when the instance is built and passed to every FileCacheUtil
     * fallback.
     */
    private Context context = LetvLoginSdk.getContext();

    public DiskBasedCache() {
        // No fixed key, so the first request with a non-empty URL supplies it.
        this(null);
    }

    public DiskBasedCache(String cacheKey) {
        this.cacheKey = cacheKey;
        // Takes the disk cache held by HttpManager.getInstance(); it may be null, which put, get
        // and remove each check.
        diskCache = HttpManager.getInstance().getDiskCache();
    }


    /**
     * An empty key becomes the hash of the request URL, and a key containing a slash is replaced
     * by its hash. Once set, the key stays for later calls, so different requests on one instance
     * share it; if both key and URL are empty the key stays empty.
     */
    private void resolveCacheKey(Request<?> request) {
        if (TextUtils.isEmpty(cacheKey)) {
            if (!TextUtils.isEmpty(request.getUrl())) {
                cacheKey = HashUtils.hash(request.getUrl());
            }
        } else if (cacheKey.contains("/")) {
            cacheKey = HashUtils.hash(cacheKey);
        }
    }

    /**
     * Writes the response as value 0 of the LRU entry, or to a file when edit returns no editor.
     * An empty key, an empty response or a missing disk cache writes nothing, and any exception is
     * printed and swallowed.
     */
    public synchronized void put(Request<?> request, String response) {
        resolveCacheKey(request);
        if (TextUtils.isEmpty(cacheKey) || TextUtils.isEmpty(response) || diskCache == null) {
            return;
        }
        try {
            DiskLruCache.Editor editor = diskCache.edit(cacheKey);
            if(editor != null){
                // Index 0 is the only value slot this class writes or reads back in get.
                editor.set(0, response);
                editor.commit();
            }else{
                FileCacheUtil.writeFile(context, cacheKey, response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the cached string or null. Value 0 of the LRU snapshot is read in 1024-byte chunks
     * and decoded with the platform default charset. An IOException while reading returns null
     * rather than the file copy.
     */
    public synchronized String get(Request<?> request) {
        resolveCacheKey(request);
        if (TextUtils.isEmpty(cacheKey) || diskCache == null) {
            return FileCacheUtil.readFile(context, cacheKey);
        }
        DiskLruCache.Snapshot snapshot = null;
        try {
            // An IOException here leaves snapshot null, so the lookup falls through to the file
            // copy below.
            snapshot = diskCache.get(cacheKey);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (snapshot == null) {
            return FileCacheUtil.readFile(context, cacheKey);
        }
        FileInputStream fis = null;
        ByteArrayOutputStream baos = null;
        try {
            fis = (FileInputStream) snapshot.getInputStream(0);
            if(fis == null){
                return FileCacheUtil.readFile(context, cacheKey);
            }
            baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = fis.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            byte[] bytes = baos.toByteArray();
            if (bytes != null) {
                return new String(bytes);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Deletes the entry for the resolved key. When the LRU cache reports nothing removed, the file
     * copy is deleted instead. Nothing happens without a key or a disk cache.
     */
    public synchronized void remove(Request<?> request) {
        resolveCacheKey(request);
        if(TextUtils.isEmpty(cacheKey) || diskCache == null){
            return;
        }
        try {

            if(!diskCache.remove(cacheKey)){
                FileCacheUtil.deleteFile(context, cacheKey);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the disk cache reference taken at construction; failures are printed, not thrown.
     */
    public synchronized void close() {
        if (diskCache != null) {
            try {
                diskCache.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
