/*
 * A card feed scoped to one node. The factory stores the node id, node type, region, card config
 * and scroll listener on a new instance, and buildFeedRequest later reads the node id to tag every
 * page request. Requests are time ordered, and their flags switch them between refresh, history
 * and forward paging. Found views are cached per id, and the cache is cleared on the same
 * onDestroyView path that unregisters from EventBus.
 */
package app.node;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.brimemex.future.marble.moudle.allFuture.template.CardFeedFragment;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;
import com.brimemex.future.marble.moudle.allFuture.template.uibean.CardFeedConfig;
import com.brimemex.future.marble.moudle.allFuture.template.v2.FeedScrollListener;

import app.allfuture.common.paging.HomeRequest;
import app.ui.share.args.RequiredArgumentDelegate;

import app.util3.Utils;

import app.collection.CollectionUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import org.greenrobot.eventbus.EventBus;

public final class NodeFeedFragment extends CardFeedFragment {
    public static final Factory Companion = new Factory(null);
    /**
     * These are the property descriptors passed to the delegates: index 0 is nodeId (a long) and
     * index 1 is nodeType (a string). The indexes must match in create and in buildFeedRequest.
     */
    public static final KProperty[] nodeProperties = {Utils.createProxy(NodeFeedFragment.class, "nodeId", "getNodeId()J", 0), Utils.createProxy(NodeFeedFragment.class, "nodeType", "getNodeType()Ljava/lang/String;", 0)};
    /**
     * Created lazily by _$_findCachedViewById and emptied in onDestroyView.
     */
    public SparseArray feedViewCache;
    /**
     * Both delegates are filled in Factory.create, so instances should come from it rather than
     * from the bare constructor.
     */
    public final ReadWriteProperty nodeIdDelegate = new RequiredArgumentDelegate();
    public final ReadWriteProperty nodeTypeDelegate = new RequiredArgumentDelegate();

    @Override // com.brimemex.future.marble.moudle.allFuture.template.CardFeedFragment
    public HomeRequest buildFeedRequest(boolean isRefresh, boolean isHistory, int page, int historyPage) {
        HomeRequest.Builder builder = new HomeRequest.Builder();
        builder.setFilterOption("TIME");
        // The node id serves both as the only tab tag and as the common tag.
        builder.setTabTagIds(CollectionUtils.listOf(((Number) nodeIdDelegate.getValue(this, nodeProperties[0])).longValue()));
        builder.setCommonTagId(((Number) nodeIdDelegate.getValue(this, nodeProperties[0])).longValue());
        // A region id of 0 or below, which is the factory default, leaves the region unset.
        if (getRegionId() > 0) {
            builder.setRegionId(getRegionId());
        }
        if (isRefresh) {
            builder.setStartTime(0L);
        } else if (isHistory) {
            builder.setEndTime(Long.valueOf(getFeedTimeStamp()));
        } else {
            builder.setStartTime(Long.valueOf(getFeedTimeStamp()));
        }
        // The banner is on by default and is turned off below for every page that is not a
        // refresh.
        builder.setTimeOption("ALL_TIME");
        builder.setShowBanner(true);
        if (isRefresh) {
            builder.setPage(1);
        } else if (isHistory) {
            builder.setPage(historyPage + 1);
            builder.setHistory(isHistory);
            builder.setShowBanner(false);
        } else {
            builder.setPage(page + 1);
            builder.setShowBanner(false);
        }
        HomeRequest build = builder.build();
        Intrinsics.checkNotNullExpressionValue(build, "builder.build()");
        return build;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Fetches the NodeViewModel scoped to the host activity and creates it there if absent, so
        // the fragment and the activity share one instance.
        ViewModel viewModel = new ViewModelProvider(requireActivity()).get(NodeViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(requir…odeViewModel::class.java]");
        NodeViewModel nodeViewModel = (NodeViewModel) viewModel;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here ties any EventBus registration to the view's lifetime.
        EventBus.getDefault().unregister(this);
        // Cached views belong to the destroyed hierarchy, so they are dropped before a new view
        // can be created.
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        SparseArray sparseArray = this.feedViewCache;
        if (sparseArray != null) {
            sparseArray.clear();
        }
    }

    /**
     * Returns the view with id i from the fragment's root and caches the lookup. It returns null
     * while the fragment has no view. A null lookup result is stored, but since get returns null
     * for it, the next call looks it up again.
     */
    public View _$_findCachedViewById(int i) {
        if (this.feedViewCache == null) {
            this.feedViewCache = new SparseArray();
        }
        View view = (View) this.feedViewCache.get(i);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            this.feedViewCache.put(i, view);
        }
        return view;
    }

    @Override // com.brimemex.future.marble.moudle.allFuture.template.CardFeedFragment
    public String getPageName() {
        return "";
    }

    @Override // com.brimemex.future.marble.moudle.allFuture.template.CardFeedFragment
    public boolean isHotTag() {
        return false;
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
        }

        /**
         * Order matters here: the delegates and config are set before the style step reads
         * getCardFeedInfo back. The node-special-page flag is set only when the config, its feed
         * info and its style are all present.
         */
        public final NodeFeedFragment create(String type, long nodeId, int regionId, CardFeedConfig cardFeedConfig, FeedScrollListener feedScrollListener) {
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(cardFeedConfig, "cardFeedConfig");
            NodeFeedFragment nodeFeedFragment = new NodeFeedFragment();
            nodeFeedFragment.nodeIdDelegate.setValue(nodeFeedFragment, NodeFeedFragment.nodeProperties[0], Long.valueOf(nodeId));
            nodeFeedFragment.nodeTypeDelegate.setValue(nodeFeedFragment, NodeFeedFragment.nodeProperties[1], type);
            nodeFeedFragment.setRegionId(regionId);
            nodeFeedFragment.setCardFeedInfo(cardFeedConfig);
            CardFeedConfig cardFeedInfo = nodeFeedFragment.getCardFeedInfo();
            if (cardFeedInfo != null) {
                FeedInfo feedInfo = cardFeedInfo.getFeedInfo();
                if (feedInfo != null) {
                    FeedInfo.FeedStyle style = feedInfo.getStyle();
                    if (style != null) {
                        style.setNodeSpecialPage(true);
                    }
                }
            }
            nodeFeedFragment.setFeedScrollListener$marble(feedScrollListener);
            return nodeFeedFragment;
        }

        /**
         * Mask bit 4 replaces regionId with 0, which leaves the region unset in buildFeedRequest.
         * For example, mask 0x14 calls create with region 0 and a null listener, and mask 0 passes
         * both through unchanged.
         */
        public static NodeFeedFragment createDefault$default(Factory factory, String type, long nodeId, int regionId, CardFeedConfig cardFeedConfig, FeedScrollListener feedScrollListener, int mask) {
            // The listener bit of the mask is read; when it is set the listener is passed as null.
            int listenerMask = mask & 0x10;
            return factory.create(type, nodeId, (mask & 4) != 0 ? 0 : regionId, cardFeedConfig, listenerMask != 0 ? null : feedScrollListener);
        }
    }
}
