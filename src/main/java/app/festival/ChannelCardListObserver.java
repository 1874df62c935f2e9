/*
 * Applies a loaded page of activity entries to a channel card fragment's list. The first result
 * builds the adapter; later results are prepended when they are history pages or appended
 * otherwise, and the fragment's refresh layout and page cursors are updated to match. It reads and
 * writes the fragment's adapter, refreshLayout, rvItems and page fields directly, so these must be
 * set before a page arrives.
 */
package app.festival;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brimemex.future.marble.moudle.allFuture.festival.ChannelCardFragment;

import app.allfuture.common.paging.ActivityEntry;
import app.allfuture.common.paging.PageData;

import java.util.List;

import androidx.lifecycle.Observer;

public class ChannelCardListObserver implements Observer<PageData<ActivityEntry>> {

    public final ChannelCardFragment fragment;

    public ChannelCardListObserver(ChannelCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(PageData<ActivityEntry> page) {
        List<ActivityEntry> feedList = page != null ? page.getList() : null;

        if (this.fragment.adapter == null) {
            ChannelCardFragment.setupAdapter(this.fragment, feedList);
        } else {
            this.fragment.refreshLayout.finishLoadMore(true);
            this.fragment.refreshLayout.finishRefresh();

            if (feedList == null) {
                return;
            }

            if (page.isHistory()) {
                this.fragment.adapter.getData().addAll(0, feedList);
                this.fragment.adapter.notifyItemRangeInserted(0, feedList.size());

                // If the data now holds only this page, the list was empty before, so it scrolls
                // to the last new item. Otherwise, for example after 5 history items are prepended
                // to 10, position 4 is placed 100 pixels below the top, just above the item that
                // was first before.
                if (this.fragment.adapter.getData().size() == feedList.size()) {
                    this.fragment.rvItems.scrollToPosition(feedList.size() - 1);
                } else {
                    ((LinearLayoutManager) this.fragment.rvItems.getLayoutManager()).scrollToPositionWithOffset(feedList.size() - 1, 100);
                }
            } else {
                // Reaching the last page turns off further load-more.
                if (page.getPage() >= page.getTotalPages()) {
                    this.fragment.refreshLayout.finishLoadMoreWithNoMoreData();
                }
                this.fragment.adapter.addData(feedList);
            }
        }

        // loadMorePage follows the newest appended page and refreshPage the oldest prepended
        // history page; null or empty pages leave both unchanged.
        if (feedList != null && !page.isHistory() && feedList.size() > 0) {
            this.fragment.loadMorePage = page.getPage();
        }

        if (feedList != null && page.isHistory() && feedList.size() > 0) {
            this.fragment.refreshPage = page.getPage();
        }

        // Posted so that the report runs on a later pass of the main thread, after this change has
        // been applied to the list.
        this.fragment.rvItems.post(() -> ChannelCardFragment.reportLastVisibleItem(this.fragment));
    }
}
