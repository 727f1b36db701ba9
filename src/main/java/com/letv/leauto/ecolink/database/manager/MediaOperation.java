package com.letv.leauto.ecolink.database.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.letv.leauto.ecolink.EcoApplication;
import com.letv.leauto.ecolink.database.model.LeAlbumInfo;
import com.letv.leauto.ecolink.database.model.MediaDetail;

import java.io.File;
import java.util.ArrayList;

/**
 * Reads and writes the local music lists (MediaDbHelper) of the running application.
 */
public class MediaOperation {
    private static MediaOperation instance;
    private MediaDbHelper helper;
    private Context helperContext;

    public static synchronized MediaOperation getInstance() {
        if (instance == null) {
            instance = new MediaOperation();
        }
        return instance;
    }

    private synchronized SQLiteDatabase db() {
        // One helper per application instance.
        if (helper == null || helperContext != EcoApplication.instance) {
            helperContext = EcoApplication.instance;
            helper = new MediaDbHelper(helperContext);
        }
        return helper.getWritableDatabase();
    }

    public boolean isDownLoadMusic(String audioId) {
        return containsMedia("SORT_DOWNLOAD", audioId);
    }

    public boolean isCollectionMusic(String audioId) {
        return containsMedia("SORT_FAVOR", audioId);
    }

    public boolean containsMedia(String sortType, String audioId) {
        Cursor c = db().rawQuery("SELECT 1 FROM media WHERE sort_type = ? AND audio_id = ?",
                new String[]{sortType, String.valueOf(audioId)});
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    /** Adds the album to the list, or moves it to the end when it is there already. */
    public void insertAlbumInfo(String sortType, LeAlbumInfo info) {
        ContentValues v = new ContentValues();
        v.put("sort_type", sortType);
        v.put("album_id", info.ALBUM_ID);
        v.put("name", info.NAME);
        v.put("display_name", info.DISPLAY_NAME);
        v.put("album_type_id", info.ALBUM_TYPE_ID);
        v.put("source_cp_id", info.SOURCE_CP_ID);
        v.put("img_url", info.IMG_URL);
        db().insert("album", null, v);
    }

    /** The list's albums; SORT_RECENT latest first, the others in the order they were added. */
    public ArrayList<LeAlbumInfo> getAlbumList(String sortType) {
        String order = "SORT_RECENT".equals(sortType) ? "rowid DESC" : "rowid";
        Cursor c = db().query("album", null, "sort_type = ?", new String[]{sortType}, null, null, order);
        ArrayList<LeAlbumInfo> list = new ArrayList<LeAlbumInfo>();
        try {
            while (c.moveToNext()) {
                LeAlbumInfo info = new LeAlbumInfo();
                info.ALBUM_ID = c.getString(c.getColumnIndexOrThrow("album_id"));
                info.NAME = c.getString(c.getColumnIndexOrThrow("name"));
                info.DISPLAY_NAME = c.getString(c.getColumnIndexOrThrow("display_name"));
                info.ALBUM_TYPE_ID = c.getString(c.getColumnIndexOrThrow("album_type_id"));
                info.SOURCE_CP_ID = c.getString(c.getColumnIndexOrThrow("source_cp_id"));
                info.IMG_URL = c.getString(c.getColumnIndexOrThrow("img_url"));
                list.add(info);
            }
        } finally {
            c.close();
        }
        return list;
    }

    public void insertMedia(String sortType, String albumId, MediaDetail media, String filePath) {
        ContentValues v = new ContentValues();
        v.put("sort_type", sortType);
        v.put("album_id", albumId);
        v.put("audio_id", media.AUDIO_ID);
        v.put("name", media.NAME);
        v.put("author", media.AUTHOR);
        v.put("le_source_mid", media.LE_SOURCE_MID);
        v.put("source_cp_id", media.SOURCE_CP_ID);
        v.put("img_url", media.IMG_URL);
        v.put("file_path", filePath);
        db().insert("media", null, v);
    }

    /** Removes the track from the list, and the album too once it holds no track of the list. */
    public void deleteMedia(String sortType, String albumId, MediaDetail media) {
        SQLiteDatabase db = db();
        db.delete("media", "sort_type = ? AND album_id = ? AND audio_id = ?",
                new String[]{sortType, albumId, media.AUDIO_ID});
        if (getMusicList(sortType, albumId).isEmpty()) {
            db.delete("album", "sort_type = ? AND album_id = ?", new String[]{sortType, albumId});
        }
    }

    /** The album's tracks in the list, in the order they were added. */
    public ArrayList<MediaDetail> getMusicList(String sortType, String albumId) {
        Cursor c = db().query("media", null, "sort_type = ? AND album_id = ?",
                new String[]{sortType, albumId}, null, null, "rowid");
        ArrayList<MediaDetail> list = new ArrayList<MediaDetail>();
        try {
            while (c.moveToNext()) {
                MediaDetail m = new MediaDetail();
                m.ALBUM_ID = c.getString(c.getColumnIndexOrThrow("album_id"));
                m.AUDIO_ID = c.getString(c.getColumnIndexOrThrow("audio_id"));
                m.NAME = c.getString(c.getColumnIndexOrThrow("name"));
                m.AUTHOR = c.getString(c.getColumnIndexOrThrow("author"));
                m.LE_SOURCE_MID = c.getString(c.getColumnIndexOrThrow("le_source_mid"));
                m.SOURCE_CP_ID = c.getString(c.getColumnIndexOrThrow("source_cp_id"));
                m.IMG_URL = c.getString(c.getColumnIndexOrThrow("img_url"));
                String path = c.getString(c.getColumnIndexOrThrow("file_path"));
                m.fileIfExist = path != null && new File(path).exists();
                list.add(m);
            }
        } finally {
            c.close();
        }
        return list;
    }
}
