/*
 * Applies one loaded page of gold records to GoldFragment. A null page, or one with no elements,
 * shows the no_data panel. Otherwise the panel is hidden, the page's list is appended to
 * goldAdapter, pageIndex and load-more are updated, and a no-more footer may be added.
 * finishLoadMore(true) runs on every path, so the refresh layout's load-more state always ends.
 */
package app.account.bind;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

import app.allfuture.common.paging.PageData;

public final class GoldPageObserver<T> implements Observer {
    public final GoldFragment fragment;

    public GoldPageObserver(GoldFragment goldFragment) {
        this.fragment = goldFragment;
    }

    @Override
    public final void onChanged(Object page) {
        PageData pageData = (PageData) page;
        if (pageData == null || pageData.getTotalElements() <= 0) {
            LinearLayout linearLayout = (LinearLayout) this.fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.no_data);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "no_data");
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            LinearLayout linearLayout2 = (LinearLayout) this.fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.no_data);
            Intrinsics.checkNotNullExpressionValue(linearLayout2, "no_data");
            linearLayout2.setVisibility(View.GONE);
            // addData appends, so a fresh load must first clear the adapter and reset pageIndex,
            // as GoldRewardObserver does before calling loadTasks.
            this.fragment.goldAdapter.addData(pageData.getList());
            // pageIndex takes the server's page number. Once it reaches totalPages, setEnableLoadMore(false) is
            // called on the refresh layout.
            this.fragment.pageIndex = pageData.getPage();
            if (this.fragment.pageIndex >= pageData.getTotalPages()) {
                ((SmartRefreshLayout) this.fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.refreshLayout)).setEnableLoadMore(false);
                // The footer needs at least 10 elements in all. With 25 elements at page 3 of 3,
                // load-more is disabled and the footer is added. With 6 elements on page 1 of 1,
                // only load-more is disabled.
                if (pageData.getTotalElements() >= 10) {
                    this.fragment.goldAdapter.addNoMoreFooter((RecyclerView) this.fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.rv_gold), R.layout.all_future_template_feed_footer);
                }
            }
        }
        ((SmartRefreshLayout) this.fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.refreshLayout)).finishLoadMore(true);
    }
}
