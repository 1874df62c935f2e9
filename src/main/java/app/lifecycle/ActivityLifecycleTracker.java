/*
 * Feeds activity lifecycle callbacks into the shared ActivityStack: created activities are
 * appended as weak references and destroyed ones are removed. A started-activity counter on the
 * stack singleton decides when app-level foreground and background events are posted on the
 * default EventBus.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;

import app.recycler.adapter.PreloadAdapter;

/**
 * Activity 生命周期监听器
 */

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * The config argument is neither stored nor read.
     */
    public ActivityLifecycleTracker(ActivityTrackerConfig config) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // 确保单例已创建
        ActivityStack.getInstance();
        // The list is static and separate from the singleton, so it is created lazily here; new
        // activities are appended at the tail.
        if (ActivityStack.activityStack == null) {
            ActivityStack.activityStack = new LinkedList<>();
        }
        ActivityStack.activityStack.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStack.getInstance().removeActivity(activity);
        PreloadAdapter.releasePools(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the 0-to-1 step posts ForegroundEvent and only the 1-to-0 step posts
        // BackgroundEvent, so starting A then B and stopping A then B posts one of each.
        if (++ActivityStack.getInstance().startedCount == 1) {
            EventBus.getDefault().post(new ForegroundEvent());
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--ActivityStack.getInstance().startedCount == 0) {
            EventBus.getDefault().post(new BackgroundEvent());
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
