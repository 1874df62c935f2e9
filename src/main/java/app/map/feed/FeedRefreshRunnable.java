package app.map.feed;

import com.brimemex.future.marble.moudle.allFuture.map.ui.BaseMapFeedFragment;

public class FeedRefreshRunnable implements Runnable {
    public final BaseMapFeedFragment fragment;

    public FeedRefreshRunnable(BaseMapFeedFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Repeats the up-fetch request, with the same arguments, for the fragment.
     */
    @Override
    public void run() {
        fragment.getFeedData(false, true);
    }
}
