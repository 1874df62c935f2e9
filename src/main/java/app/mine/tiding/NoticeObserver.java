/*
 * Feeds a LiveData page of notices into NoticeListFragment, with the id choosing whether the page
 * replaces the list or is appended. Both paths choose the empty or content panel from
 * totalElements and copy the returned page into pageNumber. On the last page they turn load-more
 * off and, for three or more elements, add a no-more footer.
 */
package app.mine.tiding;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.myview.CustomRefreshLayout;

import app.allfuture.common.paging.PageData;
import app.common.adapter.BaseQuickAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

public final class NoticeObserver<T> implements Observer {
  public final int id;
  public final Object owner;

  // id 1 receives the first page after a refresh, id 0 a page appended by load-more
  @Override
  public final void onChanged(Object t) {
    NoticeListFragment fragment = (NoticeListFragment) owner;
    // Any id other than 0 or 1 throws a NullPointerException through throw null.
    if (id != 0) {
      if (id != 1) {
        throw null;
      }
      PageData pageData = (PageData) t;
      ((CustomRefreshLayout) fragment.findCachedViewById(R.id.refreshLayout)).finishRefresh();
      // Footers are cleared first so a refresh does not stack a second no-more footer on an
      // earlier one.
      fragment.adapter.removeAllFooterView();
      if (pageData != null) {
        // With totalElements below 1, the empty panel is shown and the adapter keeps its old rows.
        if (pageData.getTotalElements() < 1) {
          NoticeListFragment.showEmpty(fragment);
        } else {
          NoticeListFragment.showContent(fragment);
          BaseQuickAdapter noticeAdapter = fragment.adapter;
          List list = pageData.getList();
          Intrinsics.checkNotNullExpressionValue(list, "list");
          noticeAdapter.setNewData(kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) list));
          fragment.pageNumber = pageData.getPage();
          // For example, page 3 of 3 turns load-more off in both the refresh layout and the
          // adapter; with 45 elements a footer is added, with 2 it is not.
          if (fragment.pageNumber >= pageData.getTotalPages()) {
            ((CustomRefreshLayout) fragment.findCachedViewById(R.id.refreshLayout)).setEnableLoadMore(false);
            fragment.adapter.setEnableLoadMore(false);
            if (pageData.getTotalElements() >= 3) {
              fragment.adapter.addNoMoreFooter((RecyclerView) fragment.findCachedViewById(R.id.rv_notice),
                  com.gartanex.future.marble.R.layout.all_future_template_feed_footer);
            }
          }
        }
      }

      // A null page on refresh shows the empty panel whatever rows are present.
      if (pageData == null) {
        NoticeListFragment.showEmpty(fragment);
      }
      return;
    }
    PageData pageData = (PageData) t;
    if (pageData != null) {
      if (pageData.getTotalElements() < 1) {
        NoticeListFragment.showEmpty(fragment);
      } else {
        NoticeListFragment.showContent(fragment);
        BaseQuickAdapter noticeAdapter = fragment.adapter;
        List list = pageData.getList();
        Intrinsics.checkNotNullExpressionValue(list, "list");
        noticeAdapter.addData(kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) list));
        fragment.pageNumber = pageData.getPage();
        if (fragment.pageNumber >= pageData.getTotalPages()) {
          ((CustomRefreshLayout) fragment.findCachedViewById(R.id.refreshLayout)).setEnableLoadMore(false);
          fragment.adapter.setEnableLoadMore(false);
          if (pageData.getTotalElements() >= 3) {
            fragment.adapter.addNoMoreFooter((RecyclerView) fragment.findCachedViewById(R.id.rv_notice),
                com.gartanex.future.marble.R.layout.all_future_template_feed_footer);
          }
        }
      }
    }

    // On the append path, a null page shows the empty panel only when no rows are shown.
    if (pageData == null && fragment.adapter.getData().isEmpty()) {
      NoticeListFragment.showEmpty(fragment);
    }
    // Runs for every append result, null or not.
    fragment.adapter.loadMoreComplete();
  }

  public NoticeObserver(int id, Object owner) {
    this.id = id;
    this.owner = owner;
  }
}
