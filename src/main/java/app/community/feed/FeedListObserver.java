/*
 * Applies each list of feed models delivered to the community feed fragment and settles its
 * refresh layout. When the view model's page is 1, the fragment's items are replaced, the adapter
 * is fully redrawn and the status view is switched to empty or content. On any other page the list
 * is appended and only the new range is announced. The no-more-data state is taken from the view
 * model's last PageData. Afterwards the items are scanned for vote info to decide whether the host
 * ticker is started.
 */
package app.community.feed;

import androidx.lifecycle.Observer;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.widget.CommonRefreshLayout;

import app.allfuture.common.paging.PageData;
import app.social.feed.model.FeedModel;
import app.social.feed.model.SocialFeedInfo;
import app.community.viewmodel.TickerViewModel;
import app.ui.status2.ViewStatusManager;

import java.util.List;

public final class FeedListObserver implements Observer<List<? extends FeedModel>> {

  public final CommunityFeedFragment fragment;

  public FeedListObserver(CommunityFeedFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(List<? extends FeedModel> list) {
    fragment.setLoadingMore(false);
    // Page 1 means a fresh load, so old items are dropped; the adapter is handed the fragment's
    // own list, so both read one list.
    if (this.fragment.getViewModel().page == 1) {
      this.fragment.items.clear();
      List<FeedModel> items = this.fragment.items;
      items.addAll(list);
      this.fragment.adapter.items = this.fragment.items;
      this.fragment.adapter.notifyDataSetChanged();
      if (this.fragment.items.size() == 0) {
        ViewStatusManager statusManager = CommunityFeedFragment.statusHandlerOf(this.fragment).status;
        statusManager.showEmpty();
      }

      // An empty first page finishes the refresh normally instead of closing load-more.
      if (this.fragment.items.size() > 0) {
        if (this.fragment.getViewModel().lastResult != null) {
          PageData lastResult = this.fragment.getViewModel().lastResult;

          // More than one total page leaves load-more open; a single page, or no page data at all,
          // closes it.
          if (lastResult.getTotalPages() > 1)
            ((CommonRefreshLayout) fragment._$_findCachedViewById(R.id.srl)).finishRefresh(true);
          else
            ((CommonRefreshLayout) fragment._$_findCachedViewById(R.id.srl)).finishRefreshWithNoMoreData();
        } else {
          ((CommonRefreshLayout) fragment._$_findCachedViewById(R.id.srl)).finishRefreshWithNoMoreData();
        }
      } else {
        ((CommonRefreshLayout) fragment._$_findCachedViewById(R.id.srl)).finishRefresh(true);
      }

      if (this.fragment.items.size() > 0)
        CommunityFeedFragment.statusHandlerOf(this.fragment).status.showContent();

    } else {

      List<FeedModel> items = this.fragment.items;
      items.addAll(list);
      this.fragment.adapter.items = this.fragment.items;
      // Example: 20 items held and 10 arrive, so size becomes 30 and the insert starts at 20 and
      // covers 10 rows.
      this.fragment.adapter.notifyItemRangeInserted(this.fragment.items.size() - list.size(), list.size());
      PageData lastResult = fragment.getViewModel().lastResult;
      // lastResult is read without a null check on later pages, so it must be set by then.
      // Load-more stays open only while the page is below total pages and fewer items are held
      // than total elements; page 2 of 3 with 40 of 60 items keeps it open.
      if (lastResult.getPage() < fragment.getViewModel().lastResult.getTotalPages())
        if (fragment.items.size() < fragment.getViewModel().lastResult.getTotalElements())
          ((CommonRefreshLayout) fragment._$_findCachedViewById(R.id.srl)).finishLoadMore(true);
        else
          ((CommonRefreshLayout) fragment._$_findCachedViewById(R.id.srl)).finishLoadMoreWithNoMoreData();
      else
        ((CommonRefreshLayout) fragment._$_findCachedViewById(R.id.srl)).finishLoadMoreWithNoMoreData();
    }

    // The scan runs after first pages and appended pages alike, and it stops at the first
    // SocialFeedInfo with vote info.
    FeedModel voteItem = null;
    for (FeedModel feedModel : this.fragment.items) {
      if (feedModel instanceof SocialFeedInfo && ((SocialFeedInfo) feedModel).getVoteInfo() != null) {
        voteItem = feedModel;
        break;
      }
    }

    // start the vote countdown ticker when any loaded item carries a vote
    if (voteItem != null) {
      TickerViewModel ticker = this.fragment.getHostViewModel();
      ticker.start(1000L, 1000L);
    }

  }
}
