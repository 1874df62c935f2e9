/*
 * Handles each PageData emitted for a FollowListFragment. A non-empty result may show the tips
 * once, then appends its items and records the page. An empty result shows the no-follow view with
 * recommend tags. Load-more is switched off when no more can come, and loadMoreComplete runs in
 * every case.
 */
package app.follow;

import androidx.lifecycle.Observer;

import app.common.adapter.BaseQuickAdapter;
import app.allfuture.common.paging.PageData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.util6.CommonUtils;

public final class RecommendDataObserver<T> implements Observer {
    public final FollowListFragment fragment;

    @Override
    public void onChanged(Object o) {
        PageData pageData = (PageData) o;
        Intrinsics.checkNotNullExpressionValue(pageData, "it");
        // All three must hold: at least one element, a tips action set, and the preference flag
        // still false. The flag is stored before invoking, so the banner appears at most once
        // while the flag stays true.
        if (pageData.getTotalElements() > 0 && ((FollowListFragment) this.fragment).showTips != null && !CommonUtils.getPrefBoolean("sp_file", "already_show_tips", false)) {
            CommonUtils.putPrefBoolean("sp_file", "already_show_tips", true);
            Function0<Unit> showTips = ((FollowListFragment) this.fragment).showTips;
            if (showTips == null) {
                Intrinsics.throwUninitializedPropertyAccessException("showTips");
                throw null;
            }
            showTips.invoke();
        }
        if (pageData.getTotalElements() < 1) {
            ((FollowListFragment) this.fragment).showNoFollow(pageData.getRecommendTags());
            ((FollowListFragment) this.fragment).getFollowAdapter().setEnableLoadMore(false);
        } else {
            BaseQuickAdapter followAdapter = ((FollowListFragment) this.fragment).getFollowAdapter();
            List list = pageData.getList();
            Intrinsics.checkNotNullExpressionValue(list, "it.list");
            // Null items are dropped before they reach the adapter.
            followAdapter.addData(kotlin.collections.CollectionsKt.filterNotNull(list));
            ((FollowListFragment) this.fragment).pageNumber = pageData.getPage();
            // Example: page 3 of 3 disables load-more, while page 2 of 3 leaves it on for the next
            // request.
            if (((FollowListFragment) this.fragment).pageNumber >= pageData.getTotalPages()) {
                ((FollowListFragment) this.fragment).getFollowAdapter().setEnableLoadMore(false);
            }
        }
        ((FollowListFragment) this.fragment).getFollowAdapter().loadMoreComplete();
    }

    public RecommendDataObserver(FollowListFragment fragment) {
        this.fragment = fragment;
    }
}
