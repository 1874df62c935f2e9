/*
 * A circle feed fragment that loads its list through the view model's circle data request and
 * reacts to Counter events delivered by EventBus. A Counter with count 2 drops one post from the
 * in-memory items and notifies the adapter, while any other count triggers a refresh on the srl
 * layout. View lookups go through a lazily created SparseArray cache, which is cleared when the
 * view is destroyed so that views of a destroyed hierarchy are not returned later.
 */
package app.community.circle.page;

import android.util.SparseArray;
import android.view.View;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.widget.CommonRefreshLayout;

import app.community.feed.CommunityFeedFragment;
import app.model.Counter;
import app.social.feed.model.FeedModel;
import app.social.feed.model.SocialFeedInfo;
import org.greenrobot.eventbus.Subscribe;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CircleFeedFragment extends CommunityFeedFragment {
    public static final CircleFeedCompanion Companion = new CircleFeedCompanion((DefaultConstructorMarker) null);
    /**
     * Maps view ids to found views. It is created on the first lookup, so it can be null until
     * then.
     */
    public SparseArray viewCache;

    /**
     * With count 2 and a positive lastUpdated, removes the first SocialFeedInfo whose id equals
     * lastUpdated, if any. Any other count calls autoRefresh() on the srl refresh layout.
     */
    @Subscribe
    public final void circleRefresh(Counter action) {
        Intrinsics.checkNotNullParameter(action, "action");
        if (action.count == 2) {
            if (action.lastUpdated > 0) {
                int removeIndex = -1;
                int position = 0;
                // position counts every item, not only SocialFeedInfo ones, so removeIndex matches
                // the adapter position. Example: items [banner, post 5, post 7] with lastUpdated 7
                // gives removeIndex 2.
                for (FeedModel feed : this.items) {
                    if (feed instanceof SocialFeedInfo) {
                        long id = ((SocialFeedInfo) feed).getId();
                        Long l = action.lastUpdated;
                        if (l != null && id == l.longValue()) {
                            removeIndex = position;
                            break;
                        }
                    }
                    position++;
                }
                if (removeIndex >= 0) {
                    // The list is changed before notifyItemRemoved so the adapter sees the new
                    // size. When no id matches, nothing changes.
                    this.items.remove(removeIndex);
                    this.adapter.notifyItemRemoved(removeIndex);
                    return;
                }
                return;
            }
            return;
        }
        ((CommonRefreshLayout) _$_findCachedViewById(R.id.srl)).autoRefresh();
    }

    @Override
    public void loadFeed() {
        // Requests the circle list from the view model with this fragment's URL, tags and region,
        // passing the current time as the timestamp argument.
        getViewModel().getCircleDataList(getUrl2(), null, getTags2(), true, System.currentTimeMillis(), true, false, getRegionId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SparseArray viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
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
        if (this.viewCache == null) {
            this.viewCache = new SparseArray();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            // No root view exists before onCreateView or after the view is destroyed; in that case
            // null is returned and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public static final class CircleFeedCompanion {
        public CircleFeedCompanion(DefaultConstructorMarker marker) {
        }
    }
}
