package com.letv.leauto.ecolink.manager;

import com.letv.leauto.ecolink.EcoApplication;
import com.letv.leauto.ecolink.database.manager.MediaOperation;
import com.letv.leauto.ecolink.database.model.LeAlbumInfo;
import com.letv.leauto.ecolink.database.model.MediaDetail;
import com.letv.leauto.ecolink.http.model.LeCpReqData;
import com.letv.leauto.ecolink.leplayer.model.LTItem;
import com.letv.voicehelp.utils.CacheUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Favourites and downloads of tracks. A favourite goes into the SORT_FAVOR list; while the
 * "download_open" setting is on, the track's stream is also saved to the app's files and the track
 * goes into the SORT_DOWNLOAD list once saved.
 */
public class MusicDownloadManager {
    private static final OkHttpClient client = new OkHttpClient();

    public static void collectAndDownloadMedia(LeAlbumInfo album, MediaDetail media) {
        MediaOperation.getInstance().insertAlbumInfo("SORT_FAVOR", album);
        MediaOperation.getInstance().insertMedia("SORT_FAVOR", album.ALBUM_ID, media, null);
        if (CacheUtils.getInstance(EcoApplication.instance).getBoolean("download_open", false)) {
            download(album, media);
        }
    }

    public static void cacelCollectionMedia(LeAlbumInfo album, MediaDetail media) {
        MediaOperation.getInstance().deleteMedia("SORT_FAVOR", album.ALBUM_ID, media);
    }

    public static void deleteDownloadMedia(LeAlbumInfo album, MediaDetail media) {
        MediaOperation.getInstance().deleteMedia("SORT_DOWNLOAD", album.ALBUM_ID, media);
        fileOf(media).delete();
    }

    static File fileOf(MediaDetail media) {
        return new File(new File(EcoApplication.instance.getFilesDir(), "music"), media.AUDIO_ID);
    }

    /** Asks the player API for the track's URL, saves what it serves, then lists the track. */
    private static void download(final LeAlbumInfo album, final MediaDetail media) {
        final File file = fileOf(media);
        new Thread() {
            @Override
            public void run() {
                try {
                    String body = LeCpReqData.create(new LTItem(media), 0, false).toLeCpRequestBody();
                    Request lookup = new Request.Builder()
                            .url(System.getProperty("ecolink.player.url", "http://player-api.example/proxymid"))
                            .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), body))
                            .build();
                    String url;
                    try (Response r = client.newCall(lookup).execute()) {
                        url = new JSONObject(r.body().string()).getJSONObject("data").getString("mainUrl");
                    }
                    try (Response r = client.newCall(new Request.Builder().url(url).build()).execute()) {
                        if (!r.isSuccessful()) {
                            throw new IOException("HTTP " + r.code());
                        }
                        file.getParentFile().mkdirs();
                        try (FileOutputStream out = new FileOutputStream(file)) {
                            out.write(r.body().bytes());
                        }
                    }
                    MediaOperation.getInstance().insertAlbumInfo("SORT_DOWNLOAD", album);
                    MediaOperation.getInstance().insertMedia("SORT_DOWNLOAD", album.ALBUM_ID, media,
                            file.getPath());
                } catch (Exception e) {
                    file.delete();
                }
            }
        }.start();
    }
}
