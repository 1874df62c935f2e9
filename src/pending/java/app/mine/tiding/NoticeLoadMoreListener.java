package app.mine.tiding;

import app.common.adapter.BaseQuickAdapter;
import app.mine.task.NoticeViewModel;

public final class NoticeLoadMoreListener implements BaseQuickAdapter.LoadMoreListener {
  public final FansListFragment host;

  public NoticeLoadMoreListener(FansListFragment host) {
    this.host = host;
  }

  @Override
  public final void onLoadMoreRequested() {
    // currentPage is advanced before the request, so the request asks for the next page. It stays
    // advanced whatever the request returns.
    host.currentPage++;
    NoticeViewModel viewModel = host.getViewModel();
    int page = host.currentPage;
    int size = host.pageSize;
    viewModel.getFavorUsers(page, size, host.userId);
  }
}
