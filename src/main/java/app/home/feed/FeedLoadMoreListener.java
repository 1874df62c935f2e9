/*
 * Starts an upward fetch: it marks the adapter as fetching, then asks the fragment for feed data
 * with flags false and true.
 */
package app.home.feed;

import app.common.adapter.BaseQuickAdapter.UpFetchListener;

public final class FeedLoadMoreListener implements UpFetchListener {

    public final HomeFeedFragment fragment;

    public FeedLoadMoreListener(HomeFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUpFetch() {
        fragment.getHomeFeedAdapter().setUpFetching(true);
        fragment.getFeedData(false, true);
    }
}
