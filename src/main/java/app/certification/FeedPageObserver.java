/*
 * Appends each page of feed items to the host's tiding adapter and stores that page number on the
 * host. Once the page reaches the total page count, it turns off load-more and adds a no-more
 * footer. A missing page or a zero total shows the empty state instead.
 */
package app.certification;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;

import app.allfuture.common.paging.PageData;
import kotlin.collections.CollectionsKt;

public final class FeedPageObserver implements Observer<PageData> {
    public final PersonalFragment host;

    @Override
    public void onChanged(PageData it) {
        if (it != null && it.getTotalElements() > 0) {
            PersonalFragment.showContent(this.host);
            this.host.tidingAdapter.addData(CollectionsKt.toMutableList(it.getList()));
            this.host.page = it.getPage();
            // Page 3 of 3 stops further loading, while page 2 of 3 leaves load-more enabled.
            if (this.host.page >= it.getTotalPages()) {
                this.host.tidingAdapter.setEnableLoadMore(false);
                this.host.tidingAdapter.addNoMoreFooter((RecyclerView) this.host._$_findCachedViewById(R.id.rv_active), com.gartanex.future.marble.R.layout.all_future_template_feed_footer);
            }
        } else {
            PersonalFragment.showEmpty(this.host);
        }

        // Runs on every path, so the adapter's loading state ends even for empty results.
        this.host.tidingAdapter.loadMoreComplete();
    }

    public FeedPageObserver(PersonalFragment fragment) {
        this.host = fragment;
    }
}
