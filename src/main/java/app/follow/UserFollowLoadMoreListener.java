/*
 * Advances FansListFragment's page by one and calls loadFans. UserFollowDataObserver then sets
 * page from the returned PageData.
 */
package app.follow;

import app.common.adapter.BaseQuickAdapter;

public final class UserFollowLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final FansListFragment fragment;

    @Override
    public final void onLoadMoreRequested() {
        FansListFragment fansListFragment = this.fragment;
        fansListFragment.page++;
        fansListFragment.loadFans();
    }

    public UserFollowLoadMoreListener(FansListFragment fragment) {
        this.fragment = fragment;
    }
}
