/*
 * Handles two failure signals from the search view model for SearchFragment, choosing its branch
 * by which: 0 ends both the pull-to-refresh and the load-more spinners as failed and logs a fixed
 * message, 1 hides the history panel.
 */
package app.search.home;

import android.view.View;
import android.widget.LinearLayout;

import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.common.widget.CommonRefreshLayout;

import app.util.Logger;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class HomeSearchObserver<T> implements Observer {
    /**
     * 0 for a failed search, 1 for a failed history load; any other value reaches throw null and
     * raises NullPointerException.
     */
    public final int which;
    /**
     * Always cast to SearchFragment, whose cached-view lookup reaches the widgets.
     */
    public final Object owner;

    public HomeSearchObserver(int which, Object owner) {
        this.which = which;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object o) {
        int i = this.which;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            String message = (String) o;
            LinearLayout linearLayout = (LinearLayout) ((SearchFragment) this.owner)._$_findCachedViewById(R$id.ll_history);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_history");
            linearLayout.setVisibility(View.GONE);
            return;
        }
        // Both finish calls pass false, so the refresh layout shows the request as failed and can
        // be pulled again.
        String message = (String) o;
        ((CommonRefreshLayout) ((SearchFragment) this.owner)._$_findCachedViewById(R$id.refreshLayout)).finishLoadMore(false);
        ((CommonRefreshLayout) ((SearchFragment) this.owner)._$_findCachedViewById(R$id.refreshLayout)).finishRefresh(false);
        Logger.info("HomeSearchFragment", "\u641c\u7d22\u8bf7\u6c42\u5931\u8d25");
    }
}
