package com.wellevia.dfga.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.wellevia.dfga.sdk.bean.AppEvent;
import com.wellevia.dfga.sdk.db.DBManager;
import com.wellevia.dfga.sdk.manager.UploadStrategyManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import backend.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class DfgaPlatformTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Lets the config answer arrive and the first upload timer (2 s) fire. */
    private void runFirstUploadRound() throws InterruptedException {
        for (int i = 0; i < 200 && !UploadStrategyManager.getInstance().isInit; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(UploadStrategyManager.getInstance().isInit);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void trackedEventIsStoredWithDevicePropertiesAndUploadedWithTheUserId() throws Exception {
        DfgaTestSupport.start(app, backend.get().url());
        DfgaPlatform.getInstance().login("u42");
        assertEquals(0, DfgaPlatform.getInstance().uploadEvent("pageShow", Collections.singletonMap("pageName", "home")));
        List<AppEvent> stored = DfgaTestSupport.awaitAppEvents(app, 1);
        assertEquals(1, stored.size());

        runFirstUploadRound();
        List<JSONObject> received = backend.get().list("dfga_events");
        for (int i = 0; i < 200 && received.isEmpty(); i++) {
            Thread.sleep(25);
        }
        assertEquals(1, received.size());
        JSONObject event = received.get(0);
        assertEquals("gzip", event.getString("receivedEncoding"));
        assertEquals("pageShow", event.getString("$event"));
        assertEquals("u42", event.getString("$login_id"));
        assertEquals("home", event.getJSONObject("$properties").getString("pageName"));
        assertEquals("Android", event.getJSONObject("$properties").getString("$os"));
        for (int i = 0; i < 200 && DBManager.getInstance().getAppEventSize(app) > 0; i++) {
            Thread.sleep(25);
        }
        assertEquals(0, DBManager.getInstance().getAppEventSize(app));

        DfgaPlatform.getInstance().logout("u42");
        DfgaPlatform.getInstance().uploadEvent("click", Collections.<String, String>emptyMap());
        AppEvent next = DfgaTestSupport.awaitAppEvents(app, 1).get(0);
        assertEquals("NULL", new org.json.JSONObject(next.getEventData()).getString("$login_id"));
    }

    @Test
    public void eventStaysStoredWhenTheLogServerIsDown() throws Exception {
        backend.get().stop();
        DfgaTestSupport.start(app, backend.get().url());
        DfgaPlatform.getInstance().uploadEvent("pageShow", Collections.singletonMap("pageName", "home"));
        DfgaTestSupport.awaitAppEvents(app, 1);

        runFirstUploadRound();
        Thread.sleep(500);
        assertEquals(1, DBManager.getInstance().getAppEventSize(app));
    }

    @Test
    public void reservedOrOverlongKeysAreRefused() {
        DfgaTestSupport.start(app, backend.get().url());
        assertEquals(-2, DfgaPlatform.getInstance().uploadEvent("$AppStart", Collections.<String, String>emptyMap()));
        assertEquals(-3, DfgaPlatform.getInstance().uploadEvent("click", Collections.singletonMap("k", "$v")));
        assertEquals(-4, DfgaPlatform.getInstance().uploadEvent(new String(new char[51]).replace('\0', 'k'),
                Collections.<String, String>emptyMap()));
    }
}
