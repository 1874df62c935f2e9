/*
 * Observes error messages for the community feed fragment and leaves the screen in a finished
 * state. A load-more failure shows nothing, because both branches sit inside the not-loading-more
 * check. Every call clears the loading flag and ends refresh and load-more on the layout as
 * failed, so neither spinner is left running.
 */
package app.community.feed;

import androidx.lifecycle.Observer;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.widget.CommonRefreshLayout;

import app.util4.AppUtils2;

public final class ErrorMessageObserver implements Observer<String> {

  public final CommunityFeedFragment fragment;

  public ErrorMessageObserver(CommunityFeedFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(String message) {
    // When idle, an empty list shows the error status; otherwise the message is shown as a toast.
    if (!this.fragment.isLoadingMore()) {
      if (this.fragment.items.isEmpty()) {
        CommunityFeedFragment.statusHandlerOf(this.fragment).status.showError();
      } else {
        AppUtils2.showToast(message);
      }
    }

    // Cleared on every error, so the flag never stays set after a failed request.
    this.fragment.setLoadingMore(false);
    ((CommonRefreshLayout)this.fragment._$_findCachedViewById(R.id.srl)).finishRefresh(false);
    ((CommonRefreshLayout)this.fragment._$_findCachedViewById(R.id.srl)).finishLoadMore(false);
  }
}
