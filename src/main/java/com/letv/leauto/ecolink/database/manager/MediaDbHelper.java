package com.letv.leauto.ecolink.database.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local music lists. Each row of album and media belongs to one list (sort_type: SORT_LOCAL,
 * SORT_DOWNLOAD, SORT_RECENT, SORT_FAVOR). A re-inserted row gets a new rowid, so rowid order is
 * insertion order with the latest last.
 */
public class MediaDbHelper extends SQLiteOpenHelper {
    static final String DB_NAME = "ecolink_music.db";

    public MediaDbHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE album (sort_type TEXT NOT NULL, album_id TEXT NOT NULL, name TEXT,"
                + " display_name TEXT, album_type_id TEXT, source_cp_id TEXT, img_url TEXT,"
                + " PRIMARY KEY (sort_type, album_id) ON CONFLICT REPLACE)");
        db.execSQL("CREATE TABLE media (sort_type TEXT NOT NULL, album_id TEXT, audio_id TEXT NOT NULL,"
                + " name TEXT, author TEXT, le_source_mid TEXT, source_cp_id TEXT, img_url TEXT,"
                + " file_path TEXT, PRIMARY KEY (sort_type, album_id, audio_id) ON CONFLICT REPLACE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
