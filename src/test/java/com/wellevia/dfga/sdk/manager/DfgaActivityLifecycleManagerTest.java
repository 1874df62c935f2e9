package com.wellevia.dfga.sdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.app.Application;

import com.wellevia.dfga.sdk.DfgaTestSupport;
import com.wellevia.dfga.sdk.bean.AppEvent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DfgaActivityLifecycleManagerTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DfgaTestSupport.start(app, "http://127.0.0.1:9");
    }

    @Test
    public void firstStartRecordsInstallStartAndScreenThenStopRecordsEnd() throws Exception {
        Robolectric.buildActivity(Activity.class).setup().stop();

        List<String> keys = new ArrayList<>();
        for (AppEvent event : DfgaTestSupport.awaitAppEvents(app, 4)) {
            keys.add(new JSONObject(event.getEventData()).getString("$event"));
        }
        keys.sort(null);
        assertEquals("[$AppEnd, $AppInstall, $AppStart, $AppViewScreen]", keys.toString());
    }

    @Test
    public void sessionRenewsAfterAnHourIdle() {
        SessionManager session = SessionManager.getInstance();
        String first = session.getSession();
        session.lastActiveTime = System.currentTimeMillis() - SessionManager.SESSION_TIMOUT + 60000;
        assertEquals(first, session.getSession());
        session.lastActiveTime = System.currentTimeMillis() - SessionManager.SESSION_TIMOUT - 1;
        assertNotEquals(first, session.getSession());
    }
}
