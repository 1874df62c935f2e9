package com.brimemex.future.marble;

import com.wellevia.dfga.sdk.DfgaTestSupport;

import app.config.AppConfigManager;

/**
 * The Application of the Robolectric tests (Robolectric takes "Test" + the manifest's Application
 * class when there is one). Android starts every app with a default handler for uncaught
 * exceptions already installed; the test JVM has none, and the analytics SDK's CrashManager,
 * installed at start, ends the process when it has no handler to hand a crash on to, which here
 * would end the whole test run. This gives the JVM that handler (a printed report) first, then
 * starts the app as it is.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        }
        // An app created once the stand-in backend runs (the start command, a test that creates its
        // app lazily) starts as a new process would: the analytics SDK, which starts once a process,
        // keeps its state from earlier tests in the JVM, so that is cleared for the app's start.
        if (System.getProperty(AppConfigManager.BASE_URL_PROPERTY) != null) {
            DfgaTestSupport.reset(this);
        }
        super.onCreate();
    }
}
