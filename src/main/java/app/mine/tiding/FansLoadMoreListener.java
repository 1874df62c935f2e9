/*
 * Fans-list load-more callback that advances the host's page counter and requests that page of
 * favor users from the fragment-scoped NoticeViewModel.
 */
package app.mine.tiding;

import androidx.lifecycle.ViewModelProvider;
import app.common.adapter.BaseQuickAdapter;
import app.mine.task.NoticeViewModel;

public final class FansLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
  public final FansListFragment host;

  public FansLoadMoreListener(FansListFragment host) {
    this.host = host;
  }

  @Override
  public final void onLoadMoreRequested() {
    // The counter is bumped before it is read, so the request uses the new page.
    host.currentPage++;
    NoticeViewModel viewModel = new ViewModelProvider(host).get(NoticeViewModel.class);
    int page = host.currentPage;
    int size = host.pageSize;
    viewModel.getFavorUsers(page, size, host.userId);
  }
}
