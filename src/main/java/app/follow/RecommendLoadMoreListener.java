/*
 * Moves FollowListFragment's pageNumber one page ahead before calling loadFollowList.
 * RecommendDataObserver later replaces it with the page in the returned PageData.
 */
package app.follow;

import app.common.adapter.BaseQuickAdapter;

public final class RecommendLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final FollowListFragment fragment;

    @Override
    public final void onLoadMoreRequested() {
        FollowListFragment followListFragment = this.fragment;
        followListFragment.pageNumber++;
        followListFragment.loadFollowList();
    }

    public RecommendLoadMoreListener(FollowListFragment fragment) {
        this.fragment = fragment;
    }
}
