/*
 * Whatever value arrives, it clears the map's feed wrappers and adapter data to empty lists,
 * refreshes the feed layout, resets the feed tips to 0 and 0.0, and then shows a loading-failed
 * toast.
 */
package app.map.feed;

import androidx.lifecycle.Observer;

import com.gartanex.future.marble.R;

import kotlin.collections.CollectionsKt;
import app.util4.AppUtils2;

public final class LoadFailedObserver<T> implements Observer {
  @Override
  public void onChanged(Object value) {
      MapFragment fragment = this.fragment;
      fragment.setFeedWrappers(CollectionsKt.emptyList());
      fragment.getFeedFragment().getAdapter().setNewData(CollectionsKt.emptyList());
      this.fragment.refreshFeedLayout();
      this.fragment.updateFeedTips(0, 0.0F);

      AppUtils2.showFormattedToast(R.string.loading_failed);
  }

  public LoadFailedObserver(MapFragment fragment) {
    this.fragment = fragment;
  }

  public final MapFragment fragment;
}
