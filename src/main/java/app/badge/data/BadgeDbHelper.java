/*
 * Opens the local SQLite database that stores one badge row per type, holding a count and a
 * display mode, and creates the table on first open.
 */
package app.badge.data;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brimemex.future.marble.MyApplication;

public class BadgeDbHelper extends SQLiteOpenHelper {
    public static final String TABLE_NAME = "badge_number";

    public BadgeDbHelper() {
        // MyApplication.appContext must already be set when this constructor runs.
        super(MyApplication.appContext, "my_badge_local_data.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // UNIQUE(type) allows at most one row per badge type.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (type INTEGER DEFAULT 0, count INTEGER DEFAULT 0, display_mode INTEGER DEFAULT 0, UNIQUE(type));");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }
}
