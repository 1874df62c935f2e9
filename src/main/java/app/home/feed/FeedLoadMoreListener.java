package app.home.feed;

import app.common.adapter.BaseQuickAdapter.OnUpFetchListener;

public final class FeedLoadMoreListener implements OnUpFetchListener {

    public final HomeFeedFragment fragment;

    public FeedLoadMoreListener(HomeFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUpFetch() {
        // The fetching flag is raised before the request is made.
        fragment.getHomeFeedAdapter().setUpFetching(true);
        fragment.getFeedData(false, true);
    }
}
