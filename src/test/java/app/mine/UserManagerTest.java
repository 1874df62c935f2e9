package app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.badge.data.BadgeDbHelper;
import app.badge.data.BadgeNumberManager;
import app.badge.data.BadgeScheduler;
import app.badge.data.BadgeState;
import app.share2.UserSession;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {
    @Before
    @After
    public void forgetSingletons() {
        UserManager.instance = null;
        UserSession.instance = null;
    }

    @Test
    public void logoutForgetsTheUserAndClearsTheSessionBadges() throws Exception {
        UserInfo user = new UserInfo();
        user.setId(1001);
        user.setUserName("Marble Tester");
        UserManager.getInstance().saveUserInfo(user);
        BadgeScheduler scheduler = BadgeScheduler.BadgeSchedulerHolder.INSTANCE;
        SQLiteDatabase db = scheduler.storage.storage.getWritableDatabase();
        for (int type : new int[]{65537, 65538, 7}) {
            ContentValues row = new ContentValues();
            row.put("type", type);
            row.put("count", 3);
            db.insertWithOnConflict(BadgeDbHelper.TABLE_NAME, null, row, SQLiteDatabase.CONFLICT_REPLACE);
        }
        BadgeState state = new BadgeState(3);
        List<Object> events = new ArrayList<>();
        state.observable.addObserver((observable, event) -> events.add(event));
        BadgeNumberManager.BadgeManagerHolder.INSTANCE.badges.put(65537, state);

        assertTrue(UserManager.getInstance().logout());
        scheduler.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(UserManager.getInstance().getUserInfo());
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals(0, state.state);
        assertEquals(1, events.size());
        try (Cursor cursor = scheduler.storage.storage.getReadableDatabase()
                .rawQuery("SELECT type FROM " + BadgeDbHelper.TABLE_NAME, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(7, cursor.getInt(0));
        }
    }
}
