/*
 * When the adapter reaches the bottom, it asks the fragment for more feed data with both flags
 * false, unlike the up-fetch path, which passes true as the second flag.
 */
package app.map.feed;

import com.brimemex.future.marble.moudle.allFuture.map.ui.BaseMapFeedFragment;

import app.common.adapter.BaseQuickAdapter;

public class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final BaseMapFeedFragment fragment;

    public LoadMoreListener(BaseMapFeedFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onLoadMoreRequested() {
        fragment.getFeedData(false, false);
    }
}
