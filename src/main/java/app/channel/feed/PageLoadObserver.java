/*
 * Appends a further page of feed results to the adapter, records the returned page number and
 * stops load-more once the last page is reached. An empty result shows the no-data state instead.
 */
package app.channel.feed;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;

import app.allfuture.common.paging.PageData;
import app.common.adapter.BaseQuickAdapter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PageLoadObserver implements Observer {
    public final ChannelOptionFragment owner;

    public PageLoadObserver(ChannelOptionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object value) {
        PageData pageData = (PageData) value;
        // A total of zero switches the whole view to the empty state even though earlier pages are
        // already shown.
        if (pageData.getTotalElements() < 1) {
            ChannelOptionFragment.showNoData(this.owner);
        } else {
            ChannelOptionFragment.showContent(this.owner);
            BaseQuickAdapter feedAdapter = ChannelOptionFragment.getFeedAdapter(this.owner);
            List list = pageData.getList();
            Intrinsics.checkNotNullExpressionValue(list, "list");
            feedAdapter.addData(CollectionsKt.toMutableList(list));
            this.owner.page = pageData.getPage();
            // For example, page 2 of 2 disables load-more, with a no-more footer only if the feed
            // totals 10 or more items.
            if (this.owner.page >= pageData.getTotalPages()) {
                ChannelOptionFragment.getFeedAdapter(this.owner).setEnableLoadMore(false);
                ChannelOptionFragment.getFeedAdapter(this.owner).setEnableLoadMore(false);
                if (pageData.getTotalElements() >= 10) {
                    ChannelOptionFragment.getFeedAdapter(this.owner).addNoMoreFooter((RecyclerView) this.owner._$_findCachedViewById(com.gartanex.future.marble.R.id.rv_right), R.layout.all_future_template_feed_footer);
                }
            }
        }
        // Runs on both branches, so the adapter's loading indicator always ends whether data
        // arrived or not.
        ChannelOptionFragment.getFeedAdapter(this.owner).loadMoreComplete();
    }
}
