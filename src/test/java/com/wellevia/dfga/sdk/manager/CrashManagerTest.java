package com.wellevia.dfga.sdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.wellevia.dfga.sdk.DfgaTestSupport;
import com.wellevia.dfga.sdk.event.EventManager;
import com.wellevia.dfga.sdk.net.DownloadParams;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendRule;
import backend.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class CrashManagerTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void startInstallsTheCrashHandlerWhichHandsTheCrashOn() {
        Application app = RuntimeEnvironment.getApplication();
        DfgaTestSupport.start(app, "http://127.0.0.1:9");
        CrashManager crash = CrashManager.getInstance();
        assertSame(crash, Thread.getDefaultUncaughtExceptionHandler());
        assertSame(app, crash.mContext);

        AtomicReference<Throwable> handedOn = new AtomicReference<>();
        Thread.UncaughtExceptionHandler previous = crash.mLastUncaughtHandler;
        crash.mLastUncaughtHandler = (thread, e) -> handedOn.set(e);
        try {
            RuntimeException failure = new RuntimeException("boom");
            crash.uncaughtException(Thread.currentThread(), failure);
            assertSame(failure, handedOn.get());
        } finally {
            crash.mLastUncaughtHandler = previous;
        }
    }

    @Test
    public void aCrashOnAnAppThreadReachesTheLogServer() throws Exception {
        DfgaTestSupport.start(RuntimeEnvironment.getApplication(), backend.get().url());
        new Thread(() -> {
            throw new IllegalStateException("boom");
        }).start();

        List<JSONObject> received = backend.get().list("dfga_errors");
        for (int i = 0; i < 200 && received.isEmpty(); i++) {
            Thread.sleep(50);
        }
        JSONObject event = received.get(0).getJSONObject("event");
        assertEquals("2004", event.getString("code"));
        assertEquals("java.lang.IllegalStateException: boom", event.getString("msg"));
        assertTrue(event.getJSONObject("hint").getString("stackTrace").contains("boom"));
    }

    @Test
    public void aCrashWhoseUploadFailsAtTheUnreachableMonitorLogQueuesNoFurtherReports() throws Exception {
        DfgaTestSupport.start(RuntimeEnvironment.getApplication(), backend.get().url());
        DownloadParams.monitorLogHost1 = DownloadParams.monitorLogHost2 = "http://127.0.0.1:9"; // nothing listens there
        AtomicInteger queued = EventManager.getInstance().generateEventQueue.mSequenceGenerator;
        int before = queued.get();
        new Thread(() -> {
            throw new IllegalStateException("boom");
        }).start();

        MainLooper.settle(); // the SDK reports a failed request from the main thread
        assertEquals(1, queued.get() - before); // the crash's report; its failed uploads report nothing
    }
}
