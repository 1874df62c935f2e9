/*
 * Each observed value, whatever its number, triggers a re-bind of the feed rows currently attached
 * to the RecyclerView. Only attached children are visited, so rows off screen are not touched.
 * Only SocialFeedInfo items whose holder implements ItemBinder are bound again.
 */
package app.community.feed;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;

import app.community.feed.card.ItemBinder;
import app.social.feed.model.FeedModel;
import app.social.feed.model.SocialFeedInfo;

import kotlin.collections.CollectionsKt;

public final class VisibleItemRefresher implements Observer<Long> {

  public final CommunityFeedFragment fragment;

  public VisibleItemRefresher(CommunityFeedFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Long value) {
    RecyclerView rv_feed = (RecyclerView) fragment._$_findCachedViewById(R.id.rv_feed);
    final int childCount = rv_feed.getChildCount();
    for (int i = 0; i < childCount; i++) {
      // A child being removed reports RecyclerView.NO_POSITION, which is -1. getOrNull returns
      // null for that index, so such rows are skipped rather than throwing.
      int position = ((RecyclerView) fragment._$_findCachedViewById(R.id.rv_feed)).getChildAdapterPosition(((RecyclerView) fragment._$_findCachedViewById(R.id.rv_feed)).getChildAt(i));
      FeedModel item = CollectionsKt.getOrNull(fragment.items, position);
      if ((item != null) && (item instanceof SocialFeedInfo)) {
        RecyclerView.ViewHolder holder = ((RecyclerView) fragment._$_findCachedViewById(R.id.rv_feed)).findViewHolderForAdapterPosition(position);
        if ((holder != null) && (holder instanceof ItemBinder))
          ((ItemBinder) holder).bindItem(holder, (SocialFeedInfo) item);
      }
    }
  }
}
