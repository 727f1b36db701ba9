package com.letv.loginsdk.util;

import android.os.Handler;
import android.os.Looper;

import com.letv.loginsdk.account.SessionManager;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads a profile picture as a multipart form (field "file", with the session's token "tk") on
 * a worker thread; the listener gets the server's code and the picture's new url on the main
 * thread (code 1 means done), or the error.
 */
public class AvatarUploader {

    public interface AvatarUploadListener {
        void onHeadUpdated(int code, String url);

        void onHeadUploadError(String error);
    }

    private static final String BOUNDARY = "----LetvLoginSdkAvatar";

    public AvatarUploader(final String url, final String filePath, final AvatarUploadListener listener) {
        final String token = SessionManager.getInstance().getSsoToken();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final JSONObject reply = new JSONObject(upload(url, filePath, token));
                    JSONObject bean = reply.optJSONObject("bean");
                    final int code = reply.optInt("status");
                    final String picture = bean == null ? "" : bean.optString("picture");
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onHeadUpdated(code, picture);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onHeadUploadError(String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }, "loginsdk-avatar").start();
    }

    private static String upload(String url, String filePath, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"tk\"\r\n\r\n" + token + "\r\n")
                        .getBytes("UTF-8"));
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                        + new File(filePath).getName() + "\"\r\nContent-Type: image/png\r\n\r\n").getBytes("UTF-8"));
                InputStream in = new FileInputStream(filePath);
                try {
                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    in.close();
                }
                out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            } finally {
                out.close();
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    body.write(buffer, 0, read);
                }
            } finally {
                in.close();
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
