/*
 * Provides the feed page for the user's own guess record. It behaves like CommunityFeedFragment
 * but reports "guessrecord" as its page name. Its empty-state view is a pull-to-refresh layout, so
 * a user with no records can swipe to reload. It keeps the same per-instance view cache, emptied
 * in onDestroyView.
 */
package app.future.guess.popup;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.myview.CustomRefreshLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.community.feed.CommunityFeedFragment;
import app.ui.status.StatusViewManager;
import app.util4.AppUtils2;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MyGuessRecordFragment extends CommunityFeedFragment {
    public static final Companion Companion = new Companion(null);
    public SparseArray _$_findViewCache;

    public MyGuessRecordFragment() {
    }

    /**
     * Builds the base status handler first, then replaces its empty view with the inflated
     * CustomRefreshLayout. requireContext means this can only run while the fragment is attached.
     */
    @Override
    public StatusViewManager createStatusHandler() {
        Context context = this.requireContext();
        SmartRefreshLayout refreshView = (CustomRefreshLayout) AppUtils2.inflateView(context, R.layout.community_my_guess_feed_no_data);
        // Pulling the empty view calls loadFeed again, which fetches from the feed path that
        // CommunityGuessFragment set.
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public final void onRefresh(RefreshLayout refreshLayout) {
                MyGuessRecordFragment.this.loadFeed();
            }
        });
        StatusViewManager statusView = super.createStatusHandler();
        statusView.status.setEmptyView(refreshView);
        return statusView;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        SparseArray cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    /**
     * A missing id is cached as null but searched again on the next call, because SparseArray.get
     * returns the same null for it as for an absent key.
     */
    @Override
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new SparseArray<>();
        }

        View view = (View) this._$_findViewCache.get(viewId);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            } else {
                view = rootView.findViewById(viewId);
                this._$_findViewCache.put(viewId, view);
                return view;
            }
        }
        return view;
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public String getPageName() {
        return "guessrecord";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
