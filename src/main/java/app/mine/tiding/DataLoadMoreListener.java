/*
 * Advances the owner fragment's page index and then asks it to load that page whenever the adapter
 * requests more rows.
 */
package app.mine.tiding;

import app.common.adapter.BaseQuickAdapter;

/** 列表加载更多监听 */
public final class DataLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
  public final TidingListFragment owner;
  
  @Override
  public final void onLoadMoreRequested() {
    owner.pageIndex++;
    owner.loadPage(false);
  }
  
  public DataLoadMoreListener(TidingListFragment owner) {
    this.owner = owner;
  }
}
