/*
 * Tracks activities in a static list of weak references, newest at the tail. It can finish all of
 * them, find the top one while pruning dead or finishing entries, and remove a given activity. The
 * singleton also carries the started-activity count that ActivityLifecycleTracker updates.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Activity 堆栈管理
 */

public class ActivityStack {

    public static ActivityStack instance;
    /**
     * Incremented on each activity start and decremented on each stop by ActivityLifecycleTracker.
     */
    public int startedCount;

    public static LinkedList<WeakReference<Activity>> activityStack;

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    /**
     * 结束所有 Activity 并退出进程
     */
    public void restartApp(Context context) {
        // If any step throws, the exception is printed and the process is not exited, though
        // activities may already have been finished.
        try {
            finishAll();
            ActivityManager mgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            mgr.restartPackage(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void finishAll() {
        //结束堆
        if (activityStack != null) {
            for (WeakReference<Activity> activityWeakReference : activityStack) {
                Activity activity = activityWeakReference.get();
                if (activity != null) {
                    activity.finish();
                }
            }
            // Every reference is dropped afterwards, including those whose activity was already
            // collected.
            activityStack.clear();
        }
    }

    public Activity getTopActivity() {
        //这里清理一次
        if (activityStack != null) {
            Iterator<WeakReference<Activity>> iterator = activityStack.iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next().get();
                if (activity == null) {
                    iterator.remove();
                }
            }
        }
        Activity mActivity;
        // Walks back from the tail: cleared references are popped and finishing activities
        // removed, until a live, non-finishing activity is found or the list is empty, which gives
        // null.
        do {
            if (activityStack == null || activityStack.isEmpty()) {
                mActivity = null;
                break;
            } else {
                mActivity = activityStack.getLast().get();
            }
            if (mActivity == null) {
                activityStack.removeLast();
            } else if (mActivity.isFinishing()) {
                removeActivity(mActivity);
            } else {
                break;
            }
        } while (true);
        return mActivity;
    }

    public void removeActivity(Activity activity) {
        // Does nothing for a null activity or before any activity has been created.
        if (activity == null || activityStack == null) {
            return;
        }
        Iterator<WeakReference<Activity>> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity ac = iterator.next().get();
            // One pass both prunes collected entries and removes every entry for the given
            // activity, duplicates included.
            if (ac == null) {
                iterator.remove();
                continue;
            }

            if (ac == activity) {
                iterator.remove();
            }
        }
    }
}
