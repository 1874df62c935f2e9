/*
 * Applies each PageData to a FansListFragment. An empty result reveals the no_data view; otherwise
 * the items are appended and the fragment's page is set from the result. loadMoreComplete runs in
 * both cases.
 */
package app.follow;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.allfuture.common.paging.PageData;

import com.gartanex.future.marble.R;

import kotlin.jvm.internal.Intrinsics;

public final class UserFollowDataObserver<T> implements Observer {
    public final FansListFragment fragment;

    @Override
    public void onChanged(Object o) {
        PageData pageData = (PageData) o;
        Intrinsics.checkNotNullExpressionValue(pageData, "it");
        if (pageData.getTotalElements() < 1) {
            // requireView() throws IllegalStateException when the fragment has no view.
            LinearLayout linearLayout = (LinearLayout) ((FansListFragment) this.fragment).requireView().findViewById(R.id.no_data);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "no_data");
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            ((FansListFragment) this.fragment).adapter.addData(pageData.getList());
            ((FansListFragment) this.fragment).page = pageData.getPage();
            // Example: page 4 of 4 turns load-more off, while page 1 of 4 keeps it on.
            if (((FansListFragment) this.fragment).page >= pageData.getTotalPages()) {
                ((FansListFragment) this.fragment).adapter.setEnableLoadMore(false);
            }
        }
        ((FansListFragment) this.fragment).adapter.loadMoreComplete();
    }

    public UserFollowDataObserver(FansListFragment fragment) {
        this.fragment = fragment;
    }
}
