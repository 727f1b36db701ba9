package com.letv.leauto.ecolink.manager;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import com.letv.voicehelp.manger.call.Contact;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the phone's call log for the phone page.
 */
public class ContactManager {
    private static ContactManager instance;
    private final Context context;

    private ContactManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ContactManager getInstance(Context context) {
        // One per application: a new application (as in each test) gets its own.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ContactManager(context);
        }
        return instance;
    }

    /**
     * Recent calls, newest first. Consecutive calls of one number and type make one entry whose
     * getNum() counts them; the name is the cached contact name, else the number.
     */
    public ArrayList<Contact> getRecentContacts() {
        ArrayList<Contact> contacts = new ArrayList<Contact>();
        Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.TYPE, CallLog.Calls.DATE},
                null, null, CallLog.Calls.DATE + " DESC");
        if (cursor == null) {
            return contacts;
        }
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        try {
            Contact last = null;
            while (cursor.moveToNext()) {
                String number = cursor.getString(0);
                int type = cursor.getInt(2);
                if (last != null && last.getNumber().equals(number) && last.getType() == type) {
                    last.setNum(last.getNum() + 1);
                    continue;
                }
                String name = cursor.getString(1);
                last = new Contact();
                last.setNumber(number);
                last.setName(name == null || name.length() == 0 ? number : name);
                last.setType(type);
                last.setTime(format.format(new Date(cursor.getLong(3))));
                contacts.add(last);
            }
        } finally {
            cursor.close();
        }
        return contacts;
    }
}
