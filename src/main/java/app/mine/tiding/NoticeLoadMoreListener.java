/*
 * Notice-list load-more callback that advances the owner's pageNumber and requests that page
 * without refreshing.
 */
package app.mine.tiding;

import app.common.adapter.BaseQuickAdapter;

/** 通知消息列表加载更多监听 */
public final class NoticeLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final NoticeListFragment owner;

    @Override // BaseQuickAdapter.RequestLoadMoreListener
    public final void onLoadMoreRequested() {
        this.owner.pageNumber++;
        this.owner.loadNotices(false);
    }

    public NoticeLoadMoreListener(NoticeListFragment owner) {
        this.owner = owner;
    }
}
