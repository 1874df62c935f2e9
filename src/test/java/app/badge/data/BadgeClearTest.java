package app.badge.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.share2.UserSession;

/** Signing out clears the two message badges: their rows go, their observers hear of it, other badges stay. */
@RunWith(RobolectricTestRunner.class)
public class BadgeClearTest {

    @Test
    public void loggingOutDeletesTheMessageBadgesAndNotifiesTheirObservers() {
        // the shared scheduler's store may have been opened on an earlier test's Application
        BadgeScheduler.BadgeSchedulerHolder.INSTANCE.storage = new BadgeStorage();
        SQLiteDatabase db = new BadgeDbHelper().getWritableDatabase();
        for (int type : new int[]{65537, 65538, 7}) {
            ContentValues row = new ContentValues();
            row.put("type", type);
            row.put("count", 3);
            db.insert(BadgeDbHelper.TABLE_NAME, null, row);
        }
        db.close();
        BadgeNumberManager manager = BadgeNumberManager.BadgeManagerHolder.INSTANCE;
        BadgeState state = new BadgeState(3);
        manager.badges.put(65537, state);
        List<Object> events = new ArrayList<>();
        state.observable.addObserver((observable, event) -> events.add(event));
        manager.badges.remove(65538);

        assertTrue(UserSession.getInstance().clearAllData());
        long end = System.currentTimeMillis() + 5000;
        while ((state.state != 0 || manager.badges.get(65538) == null) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            SystemClock.sleep(10);
        }

        assertEquals(0, state.state);
        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof BadgeEvent);
        assertEquals(0, manager.badges.get(65538).state);
        Cursor left = new BadgeDbHelper().getReadableDatabase().rawQuery("SELECT type FROM " + BadgeDbHelper.TABLE_NAME, null);
        assertEquals(1, left.getCount());
        left.moveToFirst();
        assertEquals(7, left.getInt(0));
        left.close();
    }
}
