/*
 * Backs a circle home feed page built on the community feed fragment. loadFeed asks the view model
 * for circle data using the page's URL, tags and region, stamped with the current time. An
 * EventBus Item event with priority 1 reloads the feed. Views found by id are cached lazily in a
 * SparseArray, which is cleared when the view is destroyed. The fragment leaves EventBus in
 * onDestroy.
 */
package app.allfuture.channel.tag;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.community.feed.CommunityFeedFragment;
import app.model.Item;
import app.page.PageNameProvider;
import app.social.feed.model.FeedModel;

import kotlin.jvm.internal.Intrinsics;

public final class CircleHomeFragment extends CommunityFeedFragment implements PageNameProvider {
  /**
   * Shared companion instance; it exposes no members here.
   */
  public static final CircleHomeFragment.Companion Companion = new CircleHomeFragment.Companion(null);
  /**
   * Maps a view id to the view found under the fragment root. It stays null until the first
   * _$_findCachedViewById call.
   */
  public SparseArray viewCache;

  @Override
  public void bindRelatedActivity(RecyclerView.ViewHolder holder, FeedModel item) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(item, "item");
    super.bindRelatedActivity(holder, item);
  }

  @Override
  public void loadFeed() {
    // The timestamp comes from System.currentTimeMillis() at call time, so each reload, including
    // one triggered by onEvent, sends a new value.
    this.getViewModel().getCircleDataList(this.getUrl2(), null, this.getTags2(), true, System.currentTimeMillis(), true, false, this.getRegionId());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Runs after super.onDestroy, so the fragment stays subscribed to events until its own
    // teardown is done.
    org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    SparseArray viewCache = this.viewCache;
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  @org.greenrobot.eventbus.Subscribe
  public final void onEvent(Item action) {
    Intrinsics.checkNotNullParameter(action, "action");
    // Only priority 1 triggers a reload; any other value is ignored.
    if (action.priority == 1) {
      this.loadFeed();
    }
  }

  @Override
  public void _$_clearFindViewByIdCache() {
    SparseArray viewCache = this.viewCache;
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  @Override
  public View _$_findCachedViewById(int id) {
    // Creates the cache on first use, so a clear before any lookup is a no-op.
    if (this.viewCache == null) {
      this.viewCache = new SparseArray<>();
    }
    View view = (View)this.viewCache.get(id);
    if (view == null) {
      View root = this.getView();
      // With no root view (before creation or after destruction), the method returns null and
      // caches nothing.
      if (root == null) {
        return null;
      }
      view = root.findViewById(id);
      // If findViewById returned null, null is stored, and the next lookup for that id misses and
      // searches again.
      this.viewCache.put(id, view);
    }
    return view;
  }

  @Override
  public String getPageName() {
    return "circlehomepage";
  }

  public static final class Companion {
    public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }
  }
}
