/*
 * Process-wide holder of the badge storage, the listener list, one worker thread for database
 * tasks and a main-thread handler for their results; the holder class builds the instance on first
 * access to INSTANCE.
 */
package app.badge.data;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BadgeScheduler {
    public BadgeStorage storage = new BadgeStorage();
    public List<BadgeListener> listeners = new LinkedList<BadgeListener>();
    /**
     * A single thread, so queued database tasks run one at a time in the order they were
     * submitted.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public static class BadgeSchedulerHolder {
        public static final BadgeScheduler INSTANCE = new BadgeScheduler();
    }

    public static class BadgeListener {
    }
}
