/*
 * Replaces a channel card fragment's list with a freshly loaded first page, scrolls back to the
 * top, and resets the refresh layout and both page cursors, so the list starts over instead of
 * growing.
 */
package app.festival;

import com.brimemex.future.marble.moudle.allFuture.festival.ChannelCardFragment;

import app.allfuture.common.paging.ActivityEntry;
import app.allfuture.common.paging.PageData;

import java.util.List;

import androidx.lifecycle.Observer;

public class ChannelCardRefreshObserver implements Observer<PageData<ActivityEntry>> {

    public final ChannelCardFragment fragment;

    public ChannelCardRefreshObserver(ChannelCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(PageData<ActivityEntry> page) {
        List<ActivityEntry> feedList = page != null ? page.getList() : null;

        if (this.fragment.adapter == null) {
            ChannelCardFragment.setupAdapter(this.fragment, feedList);
        } else {
            this.fragment.adapter.setNewData(feedList);
        }

        this.fragment.rvItems.scrollToPosition(0);

        // No-more-data is set only when the list is non-empty and this is the last page, so an
        // empty result still leaves load-more open.
        if (this.fragment.adapter.getData().size() > 0 && page.getPage() >= page.getTotalPages()) {
            this.fragment.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            this.fragment.refreshLayout.finishLoadMore(true);
        }
        this.fragment.refreshLayout.finishRefresh();

        // The cursors restart: refreshPage becomes 0, and loadMorePage becomes 1 when this page
        // had items, else 0.
        this.fragment.refreshPage = 0;
        if (feedList == null || feedList.size() == 0) {
            this.fragment.loadMorePage = 0;
        } else {
            this.fragment.loadMorePage = 1;
        }

        this.fragment.rvItems.post(() -> ChannelCardFragment.reportLastVisibleItem(this.fragment));
    }
}
