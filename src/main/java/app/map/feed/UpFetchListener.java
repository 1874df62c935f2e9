/*
 * When the list reaches its top, it marks the adapter as up-fetching and requests earlier data
 * with true as the second flag.
 */
package app.map.feed;

import com.brimemex.future.marble.moudle.allFuture.map.ui.BaseMapFeedFragment;

import app.common.adapter.BaseQuickAdapter;

public class UpFetchListener implements BaseQuickAdapter.UpFetchListener {
    public final BaseMapFeedFragment fragment;

    public UpFetchListener(BaseMapFeedFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onUpFetch() {
        // HomeFeedObserver, and NetStateObserver on state 1, set this flag back to false.
        fragment.adapter.setUpFetching(true);
        fragment.getFeedData(false, true);
    }
}
