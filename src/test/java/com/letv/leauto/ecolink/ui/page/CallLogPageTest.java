package com.letv.leauto.ecolink.ui.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.leauto.ecolink.R;
import com.letv.leauto.ecolink.StartScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallLogPageTest {

    /** The phone's call log: one table that answers queries in the order asked for. */
    public static class CallLogProvider extends ContentProvider {
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, name TEXT, type INTEGER, date INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query("calls", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            db.insert("calls", null, values);
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void call(CallLogProvider log, String number, String name, int type, long date) {
        ContentValues row = new ContentValues();
        row.put(CallLog.Calls.NUMBER, number);
        row.put(CallLog.Calls.CACHED_NAME, name);
        row.put(CallLog.Calls.TYPE, type);
        row.put(CallLog.Calls.DATE, date);
        log.insert(CallLog.Calls.CONTENT_URI, row);
    }

    private static String rowText(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void phoneIconListsRecentCallsNewestFirstAndATapCallsBack() throws Exception {
        CallLogProvider log = Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        call(log, "10086", null, CallLog.Calls.INCOMING_TYPE, 1000L);
        call(log, "13800000000", "Alice", CallLog.Calls.OUTGOING_TYPE, 3000L);
        call(log, "10086", null, CallLog.Calls.MISSED_TYPE, 2000L);
        Activity home = StartScreen.launch();

        home.findViewById(R.id.iv_phone_book).performClick();

        assertEquals(View.VISIBLE, home.findViewById(R.id.call_frame).getVisibility());
        ListView list = home.findViewById(R.id.recent_list);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Alice", rowText(list, 0));
        assertEquals("10086", rowText(list, 1));
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("tel:13800000000", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void repeatedCallsMakeOneCountedRowAndAnEmptyLogShowsTheEmptyView() throws Exception {
        CallLogProvider log = Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        Activity home = StartScreen.launch();
        home.findViewById(R.id.iv_phone_book).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.calllog_null).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.recent_list).getVisibility());

        call(log, "10086", null, CallLog.Calls.INCOMING_TYPE, 1000L);
        call(log, "10086", null, CallLog.Calls.INCOMING_TYPE, 2000L);
        home.findViewById(R.id.iv_phone_book).performClick();
        ListView list = home.findViewById(R.id.recent_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("10086(2)", rowText(list, 0));
    }
}
