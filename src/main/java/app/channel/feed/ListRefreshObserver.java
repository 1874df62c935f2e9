/*
 * Applies a refreshed first page to the feed list. It clears footers, may show a one-time tips
 * banner, and switches between the no-data and content states. With content, it replaces the
 * adapter data, scrolls back to the top and stores the returned page number. It then closes
 * load-more when the last page is reached.
 */
package app.channel.feed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;

import app.allfuture.common.paging.PageData;
import app.util6.CommonUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ListRefreshObserver implements Observer {
    public final ChannelOptionFragment owner;

    public ListRefreshObserver(ChannelOptionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object value) {
        PageData pageData = (PageData) value;
        ChannelOptionFragment.getFeedAdapter(this.owner).removeAllFooterView();
        // The banner appears only once per install: the preference flag is written before showing
        // it, so later refreshes skip it, and HideTipsRunnable hides it again after 5000 ms.
        if (this.owner.getShowTips() && pageData.getTotalElements() > 0 && !CommonUtils.getPrefBoolean("sp_file", "already_show_tips", false)) {
            CommonUtils.putPrefBoolean("sp_file", "already_show_tips", true);
            ConstraintLayout constraintLayout = (ConstraintLayout) this.owner._$_findCachedViewById(com.gartanex.future.marble.R.id.include_tips);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "include_tips");
            constraintLayout.setVisibility(View.VISIBLE);
            ((ConstraintLayout) this.owner._$_findCachedViewById(com.gartanex.future.marble.R.id.include_tips)).postDelayed(new HideTipsRunnable(this), 5000);
        }
        // A total of zero (or below) shows the empty state and leaves the old adapter data and
        // page untouched.
        if (pageData.getTotalElements() < 1) {
            ChannelOptionFragment.showNoData(this.owner);
        } else {
            ChannelOptionFragment.showContent(this.owner);
            ChannelOptionFragment.getFeedAdapter(this.owner).setNewData(CollectionsKt.toMutableList(pageData.getList()));
            ((RecyclerView) this.owner._$_findCachedViewById(com.gartanex.future.marble.R.id.rv_right)).scrollToPosition(0);
            this.owner.page = pageData.getPage();
            // With page 3 of 3, load-more is switched off; the no-more footer is added only when
            // there are at least 10 items, so a 7-item feed ends without it.
            if (this.owner.page >= pageData.getTotalPages()) {
                ChannelOptionFragment.getFeedAdapter(this.owner).setEnableLoadMore(false);
                ChannelOptionFragment.getFeedAdapter(this.owner).setEnableLoadMore(false);
                if (pageData.getTotalElements() >= 10) {
                    ChannelOptionFragment.getFeedAdapter(this.owner).addNoMoreFooter((RecyclerView) this.owner._$_findCachedViewById(com.gartanex.future.marble.R.id.rv_right), R.layout.all_future_template_feed_footer);
                }
            }
        }
    }
}
