package app.map.feed;

import com.brimemex.future.marble.moudle.allFuture.map.ui.BaseMapFeedFragment.RefreshTask;

public class FeedRefreshRunnable implements Runnable {
    public final RefreshTask task;

    public FeedRefreshRunnable(RefreshTask task) {
        this.task = task;
    }

    /**
     * Repeats the up-fetch request, with the same arguments, for the task's fragment.
     */
    @Override
    public void run() {
        task.fragment.getFeedData(false, true);
    }
}
