/*
 * Forwards each adapter load-more request to the given MapFeedFragment's loadMore.
 */
package app.map.feed;

import app.common.adapter.BaseQuickAdapter;

public final class MapFeedLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    @Override
    public final void onLoadMoreRequested() {
        fragment.loadMore();
    }

    public MapFeedLoadMoreListener(MapFeedFragment fragment) {
        this.fragment = fragment;
    }

    public final MapFeedFragment fragment;
}
