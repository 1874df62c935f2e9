// Stand-in for the device's calendar provider (authority com.android.calendar), which Android
// serves from a system app that Robolectric does not have: the calendars, events and reminders
// tables in SQLite, with inserts, queries, updates and deletes by path id or selection. Calendars
// are created by a sync adapter only (caller_is_syncadapter with the account), and listed for the
// account the query names; deleting an event deletes its reminders. Tests register it with
// Robolectric.setupContentProvider(CalendarProvider2.class, CalendarContract.AUTHORITY).
package com.android.providers.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CalendarProvider2 extends ContentProvider {

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE Calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, account_name TEXT,"
                        + " account_type TEXT, calendar_displayName TEXT, visible INTEGER, calendar_color INTEGER,"
                        + " calendar_access_level INTEGER, sync_events INTEGER, calendar_timezone TEXT, ownerAccount TEXT,"
                        + " canOrganizerRespond INTEGER)");
                db.execSQL("CREATE TABLE Events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER, title TEXT,"
                        + " description TEXT, dtstart INTEGER, dtend INTEGER, allDay INTEGER DEFAULT 0, hasAlarm INTEGER,"
                        + " eventTimezone TEXT)");
                db.execSQL("CREATE TABLE Reminders (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER, minutes INTEGER,"
                        + " method INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** The table of the URI's first path segment, or null. */
    private static String table(Uri uri) {
        switch (uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0)) {
            case "calendars":
                return "Calendars";
            case "events":
                return "Events";
            case "reminders":
                return "Reminders";
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
    }

    /** The caller's selection, narrowed to the URI's id and, for calendars, the URI's account. */
    private static String where(Uri uri, String selection, List<String> args) {
        List<String> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(selection)) {
            parts.add("(" + selection + ")");
        }
        if (uri.getPathSegments().size() > 1) {
            parts.add("_id = ?");
            args.add(uri.getPathSegments().get(1));
        }
        String accountName = uri.getQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME);
        String accountType = uri.getQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE);
        if ("Calendars".equals(table(uri)) && accountName != null && accountType != null) {
            parts.add("account_name = ? AND account_type = ?");
            args.add(accountName);
            args.add(accountType);
        }
        return parts.isEmpty() ? null : TextUtils.join(" AND ", parts);
    }

    private static String[] withArgs(String[] selectionArgs, List<String> extra) {
        List<String> all = new ArrayList<>();
        if (selectionArgs != null) {
            for (String arg : selectionArgs) {
                all.add(arg);
            }
        }
        all.addAll(extra);
        return all.toArray(new String[0]);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, args);
        return helper.getReadableDatabase().query(table(uri), projection, where, withArgs(selectionArgs, args), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        if ("Calendars".equals(table) && !"true".equals(uri.getQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER))) {
            throw new IllegalArgumentException("Only sync adapters may insert calendars");
        }
        long id = helper.getWritableDatabase().insert(table, null, values);
        if (id < 0) {
            return null;
        }
        notifyChange(uri);
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        int rows = helper.getWritableDatabase().update(table(uri), values, where(uri, selection, args), withArgs(selectionArgs, args));
        notifyChange(uri);
        return rows;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = table(uri);
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, args);
        SQLiteDatabase db = helper.getWritableDatabase();
        String[] allArgs = withArgs(selectionArgs, args);
        if ("Events".equals(table)) {
            db.delete("Reminders", "event_id IN (SELECT _id FROM Events" + (where != null ? " WHERE " + where : "") + ")", allArgs);
        }
        int rows = db.delete(table, where, allArgs);
        notifyChange(uri);
        return rows;
    }

    private void notifyChange(Uri uri) {
        Context context = getContext();
        if (context != null) {
            context.getContentResolver().notifyChange(uri, null);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
