package app.common.track;

import app.page.Analytics;

/**
 * Reports that the user quit the app from the main tabs, as the main activity reports its start.
 */
public final class ExitTracker {
    public static final ExitTracker instance = new ExitTracker();

    public static ExitTracker getInstance() {
        return instance;
    }

    public void onAppExit() {
        Analytics.onEvent("app", "exit");
    }
}
