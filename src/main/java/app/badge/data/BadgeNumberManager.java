/*
 * Keeps the in-memory state of each badge type. A badge is cleared by queueing a database delete
 * on the scheduler's worker thread; when the delete reports back on the main thread, the state is
 * set to 0 and observers are notified.
 */
package app.badge.data;

import java.util.HashMap;
import java.util.Map;

public class BadgeNumberManager {
    public Map<Integer, BadgeState> badges = new HashMap<Integer, BadgeState>();
    private BadgeNumberManager() {}

    public static class BadgeManagerHolder {
        public static final BadgeNumberManager INSTANCE = new BadgeNumberManager();
    }

    public synchronized void clearBadge(int type) {
        BadgeScheduler scheduler = BadgeScheduler.BadgeSchedulerHolder.INSTANCE;
        ResultCallback<Boolean> callback = new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                // Runs on the main thread through the scheduler's handler, and resets the state
                // whether or not the delete succeeded.
                BadgeState state = badges.get(type);
                if (state == null) {
                    // A type with no entry gets a fresh state of 0, which has no observers to
                    // notify yet.
                    badges.put(type, new BadgeState(0));
                } else {
                    state.state = 0;
                    state.observable.notifyObservers(new BadgeEvent(type, 0));
                }
            }
        };
        scheduler.executor.execute(new DeleteBadgeTask(scheduler, type, callback));
    }
}
