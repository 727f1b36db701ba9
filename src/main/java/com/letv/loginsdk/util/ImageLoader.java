package com.letv.loginsdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures (flags, avatars) from their url on a worker thread and keeps them in memory; the
 * callback gets the picture on the main thread, or null when it could not be loaded.
 */
public class ImageLoader {

    public interface ImageCallback {
        void onImageLoaded(Bitmap bitmap);
    }

    private static final ImageLoader INSTANCE = new ImageLoader();
    private static final Map<String, Bitmap> CACHE = new ConcurrentHashMap<String, Bitmap>();

    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /** Forgets the pictures loaded from the given host. */
    public static void clear(String domain) {
        for (Iterator<String> urls = CACHE.keySet().iterator(); urls.hasNext(); ) {
            if (urls.next().contains(domain)) {
                urls.remove();
            }
        }
    }

    public void loadImage(final String url, final ImageCallback callback) {
        if (TextUtils.isEmpty(url) || callback == null) {
            return;
        }
        Bitmap cached = CACHE.get(url);
        if (cached != null) {
            callback.onImageLoaded(cached);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(url);
                if (bitmap != null) {
                    CACHE.put(url, bitmap);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onImageLoaded(bitmap);
                    }
                });
            }
        });
    }

    public void display(String url, ImageCallback callback) {
        loadImage(url, callback);
    }

    public void load(String url, ImageCallback callback) {
        loadImage(url, callback);
    }

    private Bitmap fetch(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != 200) {
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Logger2.log("ImageLoader", "load " + url + ": " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
