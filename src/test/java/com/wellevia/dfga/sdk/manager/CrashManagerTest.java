package com.wellevia.dfga.sdk.manager;

import static org.junit.Assert.assertSame;

import android.app.Application;

import com.wellevia.dfga.sdk.DfgaTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CrashManagerTest {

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
}
