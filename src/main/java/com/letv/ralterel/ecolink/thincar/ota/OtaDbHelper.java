package com.letv.ralterel.ecolink.thincar.ota;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The OTA records database: one table "ota_info", rows numbered by id.
 */
public class OtaDbHelper extends SQLiteOpenHelper {
    private static OtaDbHelper instance;

    private OtaDbHelper(Context context) {
        super(context, "ota.db", null, 1);
    }

    public static synchronized OtaDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new OtaDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ota_info (id INTEGER PRIMARY KEY AUTOINCREMENT, carMac TEXT,"
                + " carVersion TEXT, carModle TEXT, downStatus INTEGER, downUrl TEXT, fileName TEXT,"
                + " filePath TEXT, md5 TEXT, unzipStatus INTEGER, pkgsize INTEGER, message TEXT,"
                + " release_time TEXT, progress INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
