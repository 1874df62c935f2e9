/*
 * Tracks how many activities are started but not yet stopped, so the app's moves into and out of
 * the foreground can be detected and logged as analytics events through EventManager. When the
 * count rises from zero to one, it resumes the session and marks whether this is a first launch,
 * logging an install event first when PropertiesManager reports no install. It then records the
 * start time and logs an app-start event. Every start also logs a screen-view event. When the
 * count drops to zero or below, it logs an app-end event and saves the session time.
 */
package com.wellevia.dfga.sdk.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.wellevia.dfga.sdk.db.DBManager;
import com.wellevia.dfga.sdk.event.EventManager;
import com.wellevia.dfga.sdk.utils.AppEventKey;
import com.wellevia.dfga.sdk.utils.Logger;

import java.util.HashMap;

public class DfgaActivityLifecycleManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Started-minus-stopped activity count. It is public and not synchronized, and relies on
     * Android delivering lifecycle callbacks on the main thread.
     */
    public int startActivityCount = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startActivityCount ++;
        // Only the step from zero to one counts as entering the foreground. When one activity
        // opens another, Android starts the new one before stopping the old one, so the count goes
        // 1→2→1 and no second app-start is logged.
        if (startActivityCount == 1) {
            SessionManager.getInstance().updateResumeFromBackground();
            SessionManager.getInstance().getSession();
            // The install event is created before the start event, so for a first launch it comes
            // first in the event stream.
            if (!PropertiesManager.getInstance().isInstalled()) {
                EventManager.getInstance().createAppClientLogEvent(AppEventKey.APP_INSTALL, new HashMap<String, Object>(), 1);
                SessionManager.getInstance().setFirstTime(true);
            } else {
                SessionManager.getInstance().setFirstTime(false);
            }

            SessionManager.getInstance().setAppStartTime();
            HashMap<String, Object> propertyMap = new HashMap<String, Object>();
            // The stored-event count is read before the start event itself is created, so it does
            // not include that event.
            propertyMap.put(AppEventKey.EVENT_NO_DATA_UPLOADED, DBManager.getInstance().getAppEventSize(activity.getApplicationContext()));
            EventManager.getInstance().createAppClientLogEvent(AppEventKey.APP_START, propertyMap, 1);
        }

        HashMap<String, Object> screenMap = new HashMap<>();
        screenMap.put(AppEventKey.TITLE, String.valueOf(activity.getTitle()));
        screenMap.put(AppEventKey.SCREEN_NAME, activity.getClass().getCanonicalName());

        EventManager.getInstance().createAppClientLogEvent(AppEventKey.APP_VIEW_SCREEN, screenMap, 2);

        Logger.e("DfgaActivityLifecycleManager onActivityStarted() activity:" + activity + ", startActivityCount:" + startActivityCount);

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        startActivityCount --;
        // The check is for zero or below rather than exactly zero, so the end event still fires if
        // the count has gone negative after the decrement.
        if(0 >= startActivityCount) {
            HashMap<String, Object> propertyMap = new HashMap<String, Object>();
            // The duration is read while the session is still open, before saveSessionTime is
            // called below.
            propertyMap.put(AppEventKey.EVENT_DURATION, SessionManager.getInstance().getAppDuration());
            propertyMap.put(AppEventKey.EVENT_NO_DATA_UPLOADED, DBManager.getInstance().getAppEventSize(activity.getApplicationContext()));

            EventManager.getInstance().createAppClientLogEvent(AppEventKey.APP_END, propertyMap, 1);

            // save session time
            SessionManager.getInstance().saveSessionTime();
        }

        Logger.e("DfgaActivityLifecycleManager onActivityStopped() activity:" + activity + ", startActivityCount:" + startActivityCount);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
