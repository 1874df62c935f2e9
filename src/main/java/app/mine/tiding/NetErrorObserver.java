/*
 * Switches the owner fragment to its network-error state whenever the observed value changes,
 * whatever that value is: it stops the refresh animation, shows the net_error layout, and hides
 * both the empty-data layout and the list.
 */
package app.mine.tiding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.myview.CustomRefreshLayout;

/** 显示网络错误页 */
public final class NetErrorObserver implements Observer {
    public final TidingListFragment owner;

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object o) {
        ((CustomRefreshLayout) this.owner._$_findCachedViewById(R.id.refreshLayout)).finishRefresh();
        LinearLayout linearLayout = (LinearLayout) this.owner._$_findCachedViewById(R.id.net_error);
        linearLayout.setVisibility(View.VISIBLE);
        LinearLayout linearLayout2 = (LinearLayout) this.owner._$_findCachedViewById(R.id.no_data);
        // no_data is hidden here so that the error page and the empty page never show at the same
        // time.
        linearLayout2.setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) this.owner._$_findCachedViewById(R.id.rv_data);
        recyclerView.setVisibility(View.GONE);
    }

    public NetErrorObserver(TidingListFragment owner) {
        this.owner = owner;
    }
}
