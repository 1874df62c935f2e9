package com.wellevia.dfga.sdk.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.wellevia.dfga.sdk.DfgaTestSupport;
import com.wellevia.dfga.sdk.bean.AppEvent;
import com.wellevia.dfga.sdk.bean.Event;
import com.wellevia.dfga.sdk.manager.UploadStrategyManager;
import com.wellevia.dfga.sdk.manager.request.UploadRequest;
import com.wellevia.dfga.sdk.service.IOActionType;
import com.wellevia.dfga.sdk.utils.TimeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {
    private Application app;
    private DBManager db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DfgaTestSupport.start(app, "http://127.0.0.1:9");
        db = DBManager.getInstance();
    }

    private void save(String key, long timestamp, int priority) {
        db.saveAppEvent(app, new AppEvent().setEventKey(key).setTimestamp(String.valueOf(timestamp)).setPriority(priority));
    }

    @Test
    public void upkeepDropsEventsOlderThanSevenDaysExceptPriorityOneAndKeepsTheNewestTenThousand() throws Exception {
        long old = TimeUtils.getTimeStampBeforNow(8);
        save("old", old, 2);
        save("oldButUrgent", old, 1);
        long now = System.currentTimeMillis();
        db.mAppEventHelper.mAppEventDao.executeRaw("WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 10005)"
                + " INSERT INTO app_event (eventKey, type, priority, timestamp) SELECT 'fresh', '5', '2', " + now + " + i FROM n");

        UploadRequest request = new UploadRequest(IOActionType.DELETE_OLDER_EVENTS);
        UploadStrategyManager.getInstance().enqueueRequest(request);
        for (int i = 0; i < 200 && db.getAppEventSize(app) != 10000; i++) {
            Thread.sleep(50);
        }

        assertEquals(10000, db.getAppEventSize(app));
        assertEquals(1, db.mAppEventHelper.mAppEventDao.queryForEq("eventKey", "oldButUrgent").size());
        assertEquals(0, db.mAppEventHelper.mAppEventDao.queryForEq("eventKey", "old").size());
        // The oldest fresh events of the lowest rank go first.
        assertEquals(0, db.mAppEventHelper.mAppEventDao.queryForEq("timestamp", String.valueOf(now + 1)).size());
    }

    @Test
    public void overflowDeletesTheOldestEventsInProportionToTheExcessSize() {
        for (int i = 0; i < 100; i++) {
            db.saveEvent(app, new Event().setEventKey("e" + i).setType("1"));
        }
        long length = new File(app.getDatabasePath(DBConfig.DATABASE_NAME).getAbsolutePath()).length();
        long max = DBConfig.DATABASE_MAX_SIZE;
        try {
            DBConfig.DATABASE_MAX_SIZE = length / 4;
            db.handleDbOverflow();
            // a delete shrinks the file little or not at all, so it is still over the limit
            db.handleDbOverflow();
        } finally {
            DBConfig.DATABASE_MAX_SIZE = max;
        }
        long left = db.getEventSize(app);
        assertTrue("left " + left, left >= 24 && left <= 26);
        assertEquals(1, db.mEventHelper.mEventDao.queryForEq("eventKey", "e99").size());
    }

    @Test
    public void anUpgradeFromVersionFourCreatesTheAppEventTable() {
        synchronized (db) {
            DBHelper helper = db.mDBReference.get();
            if (helper != null) {
                helper.close();
            }
            app.deleteDatabase(DBConfig.DATABASE_NAME);
            SQLiteDatabase old = app.openOrCreateDatabase(DBConfig.DATABASE_NAME, 0, null);
            old.execSQL("CREATE TABLE event (id INTEGER PRIMARY KEY AUTOINCREMENT, eventKey VARCHAR, type VARCHAR)");
            old.setVersion(4);
            old.close();
            db.mDBReference = null;
        }
        save("afterUpgrade", System.currentTimeMillis(), 2);
        assertEquals(1, db.getAppEventSize(app));
    }
}
