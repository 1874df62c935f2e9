package app.community.feed;

import androidx.lifecycle.Observer;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.widget.CommonRefreshLayout;

import app.util4.y;

/**
 * Handles a failed load. Feedback is shown only when no load is marked in progress.
 */
public final class ErrorMessageObserver<T> implements Observer<String> {

  public final CommunityFeedFragment fragment;

  public ErrorMessageObserver(CommunityFeedFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(String message) {
    // When idle, an empty list shows the loading status; otherwise the message goes to y.f2.
    if (!this.fragment.isLoading) {
      if (this.fragment.items.isEmpty()) {
        CommunityFeedFragment.statusHandlerOf(this.fragment).statusManager.showLoading();
      } else {
        y.f2(message);
      }
    }

    // Runs on every path, so the flag is cleared and both refresh-layout calls get false.
    this.fragment.isLoading = false;
    ((CommonRefreshLayout)this.fragment._$_findCachedViewById(R.id.srl)).v(false);
    ((CommonRefreshLayout)this.fragment._$_findCachedViewById(R.id.srl)).q(false);
  }
}
