package com.ff.welrira.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ff.welrira.domain.Message;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Keeps the messages that arrive while no app listens, until they are delivered.
 */
public class DataStore {
    private static final String TABLE = "messages";
    private static final DataStore INSTANCE = new DataStore();

    private Context context;
    private SQLiteOpenHelper helper;

    public interface MessagesCallback {
        void onMessages(List<Message> messages);
    }

    public static DataStore getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
        helper = new SQLiteOpenHelper(this.context, "mqtt_messages.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, messagetype INTEGER, content BLOB, timestamp INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public synchronized void saveMessage(Message message) {
        ContentValues values = message.toContentValues();
        helper.getWritableDatabase().insert(TABLE, null, values);
    }

    public synchronized void queryMessages(MessagesCallback callback) {
        List<Message> messages = new ArrayList<Message>();
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"messagetype", "content", "timestamp"},
                null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                messages.add(Message.builder(cursor.getInt(0), cursor.getBlob(1))
                        .setTimestamp(new Date(cursor.getLong(2))).build());
            }
        } finally {
            cursor.close();
        }
        callback.onMessages(messages);
    }

    /**
     * Deletes the rows the where clause picks; null deletes all.
     */
    public synchronized void deleteMessages(String whereClause) {
        helper.getWritableDatabase().delete(TABLE, whereClause, null);
    }
}
