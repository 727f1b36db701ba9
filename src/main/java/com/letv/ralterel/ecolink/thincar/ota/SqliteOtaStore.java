/*
 * Stores OTA entity records in the SQLite table ota_info through a single shared instance that
 * gets its database from OtaDbHelper. Each operation opens a database handle from the helper, runs
 * one query or statement, and closes the handle before returning, so no connection is held between
 * calls. Lookup, update and deletion all match rows on the carVersion column. Both query methods
 * map every column onto an OtaEntity in descending id order. The write methods are synchronized on
 * the instance, but the read methods are not.
 */
package com.letv.ralterel.ecolink.thincar.ota;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralterel.link.lightcar.Logger2;

import java.util.ArrayList;
import java.util.List;

public class SqliteOtaStore implements OtaStore{

    /**
     * Helper taken once in the constructor; every method gets its database handle from it.
     */
    private OtaDbHelper dbHelper;

    /**
     * Marked volatile so a thread that sees a non-null instance in getInstance's unlocked check
     * also sees it fully constructed.
     */
    private static volatile SqliteOtaStore instance = null;

    private SqliteOtaStore(Context context){
        dbHelper = OtaDbHelper.getInstance(context);
    }

    /**
     * Uses double-checked locking. The unlocked test skips the lock once the instance exists, and
     * the second test inside the lock stops two racing threads from each building one. Only the
     * call that creates the instance uses its context; later calls ignore their argument.
     */
    public static SqliteOtaStore getInstance(Context context) {
        if(instance == null){
            synchronized (SqliteOtaStore.class){
                if(instance == null){
                    instance = new SqliteOtaStore(context);
                }
            }
        }
        return instance;
    }

    @Override
    public List<OtaEntity> queryAll() {

        List<OtaEntity> list = new ArrayList<OtaEntity>();
        SQLiteDatabase db =dbHelper.getReadableDatabase();
        // Null columns and a null selection return every column of every row, and ordering by id
        // descending puts the highest id first.
        Cursor cursor = db.query("ota_info", null,
                null, null, null, null, "id  desc");

        // Each column is found by name with getColumnIndex, so the mapping does not depend on
        // column order in the table. The model column is named carModle.
        while(cursor.moveToNext()){

            OtaEntity otaEntity =new OtaEntity();
            otaEntity.setCarMac(cursor.getString(cursor
                    .getColumnIndex("carMac")));
            otaEntity.setCarModel(cursor.getString(cursor
                    .getColumnIndex("carModle")));
            otaEntity.setCarVersion(cursor.getString(cursor
                    .getColumnIndex("carVersion")));
            otaEntity.setDownStatus(cursor.getInt(cursor
                    .getColumnIndex("downStatus")));
            otaEntity.setDownUrl(cursor.getString(cursor
                    .getColumnIndex("downUrl")));
            otaEntity.setFileName(cursor.getString(cursor
                    .getColumnIndex("fileName")));
            otaEntity.setFilePath(cursor.getString(cursor
                    .getColumnIndex("filePath")));
            otaEntity.setMd5(cursor.getString(cursor
                    .getColumnIndex("md5")));
            otaEntity.setUnzipStatus(cursor.getInt(cursor
                    .getColumnIndex("unzipStatus")));
            otaEntity.setPkgSize(cursor.getInt(cursor
                    .getColumnIndex("pkgsize")));
            otaEntity.setMessage(cursor.getString(cursor
                    .getColumnIndex("message")));
            otaEntity.setProgress(cursor.getInt(cursor
                    .getColumnIndex("progress")));
            otaEntity.setTime(cursor.getString(cursor
                    .getColumnIndex("release_time")));
            list.add(otaEntity);
        }
        db.close();
        cursor.close();
        return list;

    }

    /**
     * Writes every field of the entity as a new row. carMac is stored here, but update never
     * writes it.
     */
    @Override
    public synchronized void insert(OtaEntity otaEntity) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("carMac", otaEntity.getCarMac());
        cv.put("carVersion", otaEntity.getCarVersion());
        cv.put("carModle", otaEntity.getCarModel());
        cv.put("downStatus", otaEntity.getDownStatus());
        cv.put("downUrl", otaEntity.downUrl);
        cv.put("fileName", otaEntity.getFileName());
        cv.put("filePath", otaEntity.getFilePath());
        cv.put("md5", otaEntity.getMd5());
        cv.put("unzipStatus", otaEntity.getUnzipStatus());
        cv.put("pkgsize", otaEntity.getPkgSize());
        cv.put("message", otaEntity.getMessage());
        cv.put("release_time", otaEntity.getTime());
        cv.put("progress", otaEntity.getProgress());
        // SQLiteDatabase.insert reports failure by returning -1 rather than throwing, so a failed
        // insert is only logged and the caller is not told.
        long id = db.insert("ota_info", null, cv);
        if(id == -1) {
            Logger2.debug("TAG", "--->insert to DB fail");
        } else {
            Logger2.debug("TAG", "--->insert to DB ok");
        }
        db.close();
    }


    @Override
    public synchronized void deleteByVersion(String version) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Object[] args ={version};
        db.execSQL("delete from ota_info where carVersion= ?",
                args);
        db.close();

    }

    @Override
    public  List<OtaEntity> queryByVersion(String version) {

        List<OtaEntity> list = new ArrayList<OtaEntity>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor cursor = db.query("ota_info", null,
                "carVersion =?", new String[] { version }, null, null, "id  desc");
        // With no matching rows the loop is skipped and an empty list is returned, for example for
        // a version that was never inserted.
        if(cursor !=null &&cursor.getCount() > 0) {
            while(cursor.moveToNext()){
                OtaEntity otaEntity =new OtaEntity();
                otaEntity.setCarMac(cursor.getString(cursor
                        .getColumnIndex("carMac")));
                otaEntity.setCarModel(cursor.getString(cursor
                        .getColumnIndex("carModle")));
                otaEntity.setCarVersion(cursor.getString(cursor
                        .getColumnIndex("carVersion")));
                otaEntity.setDownStatus(cursor.getInt(cursor
                        .getColumnIndex("downStatus")));
                otaEntity.setDownUrl(cursor.getString(cursor
                        .getColumnIndex("downUrl")));
                otaEntity.setFileName(cursor.getString(cursor
                        .getColumnIndex("fileName")));
                otaEntity.setFilePath(cursor.getString(cursor
                        .getColumnIndex("filePath")));
                otaEntity.setMd5(cursor.getString(cursor
                        .getColumnIndex("md5")));
                otaEntity.setUnzipStatus(cursor.getInt(cursor
                        .getColumnIndex("unzipStatus")));
                otaEntity.setPkgSize(cursor.getInt(cursor
                        .getColumnIndex("pkgsize")));
                otaEntity.setMessage(cursor.getString(cursor
                        .getColumnIndex("message")));
                otaEntity.setProgress(cursor.getInt(cursor
                        .getColumnIndex("progress")));
                otaEntity.setTime(cursor.getString(cursor
                        .getColumnIndex("release_time")));
                list.add(otaEntity);
            }
        }
        if(cursor != null) {
            cursor.close();
        }
        db.close();
        return list;

    }


    @Override
    public synchronized void update(OtaEntity otaEntity) {

        SQLiteDatabase db =dbHelper.getWritableDatabase();
        ContentValues values =new ContentValues();
        values.put("carVersion",otaEntity.getCarVersion());
        values.put("carModle", otaEntity.getCarModel());
        values.put("downStatus", otaEntity.getDownStatus());
        values.put("downUrl", otaEntity.downUrl);
        values.put("fileName", otaEntity.getFileName());
        values.put("filePath", otaEntity.getFilePath());
        values.put("md5", otaEntity.getMd5());
        values.put("unzipStatus", otaEntity.getUnzipStatus());
        values.put("pkgsize", otaEntity.getPkgSize());
        values.put("message", otaEntity.getMessage());
        values.put("release_time", otaEntity.getTime());
        values.put("progress", otaEntity.getProgress());
        db.update("ota_info", values,"carVersion = ?",
                new String[]{otaEntity.getCarVersion()});
        db.close();
    }
}
