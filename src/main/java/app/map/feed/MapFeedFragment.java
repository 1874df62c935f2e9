/*
 * Shows the map-mode feed list inside a parent fragment. Page requests are built here and passed
 * through the parent's FeedDataMapper before being returned. Load-more state lives in hasMore and
 * in the adapter's footer and load-more flag. During user scrolling, the first visible item's time
 * is reported to a parent that implements ResultCallback. View lookups are cached in a SparseArray
 * that is cleared in onDestroyView.
 */
package app.map.feed;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.ethanhua.skeleton.SkeletonScreen;
import com.brimemex.future.marble.moudle.allFuture.common.myview.CustomRefreshLayout;
import com.brimemex.future.marble.moudle.allFuture.map.recycler.SpecialAnimatorLayoutManager;
import com.brimemex.future.marble.moudle.allFuture.map.recycler.SpecialRecyclerView;
import com.brimemex.future.marble.moudle.allFuture.template.CardFeedFragment;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

import app.allfuture.common.paging.HomeRequest;
import app.allfuture.common.paging.TimeInfo;
import app.page.PageNameProvider;
import app.calendar.reminder.DateUtils;
import home.callback.ResultCallback;
import d.b.a.a.a.a.m.feed.MapChannelFeedAdapter;
import app.util.ResourceUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MapFeedFragment extends CardFeedFragment implements PageNameProvider {
    public static final Companion Companion = new Companion(
            null);
    /**
     * Set only in onViewCreated, and only when the parent implements FeedDataMapper; otherwise it
     * stays null.
     */
    public FeedDataMapper parentFragment;
    /**
     * Created lazily on the first getAdapter call.
     */
    public MapChannelFeedAdapter adapter;
    public SparseArray viewCache;
    /**
     * Starts true, is set false by setNoMoreData and is reset to true by initRv.
     */
    public boolean hasMore = true;
    
    /**
     * Set by refreshWithTrigger. A plain refreshData stores TYPE_NONE.
     */
    public TriggerType triggerType = TriggerType.TYPE_NONE;

    /** Whether more pages may be loaded: the map reads and sets it as isEnableLoadMore. */
    public boolean isEnableLoadMore() {
        return hasMore;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        hasMore = enableLoadMore;
    }

    public void setTriggerType(TriggerType triggerType) {
        this.triggerType = triggerType;
    }

    @Override
    public HomeRequest buildFeedRequest(boolean refresh, boolean isHistory, int requestPage, int lastHistoryPage) {
        HomeRequest.Builder builder = new HomeRequest.Builder();
        builder.setNodePage(true);
        builder.setTimeOption("ALL_TIME");
        if (refresh) {
            builder.setPage(1);
        } else if (isHistory) {
            builder.setPage(lastHistoryPage + 1);
            builder.setHistory(true);
            builder.setShowBanner(false);
        } else {
            builder.setPage(requestPage + 1);
            builder.setShowBanner(false);
        }

        // Set unconditionally, so refresh requests also go out with banners off.
        builder.setShowBanner(false);
        builder.setMapMode(true);
        FeedDataMapper feedDataMapper = this.parentFragment;
        HomeRequest build = builder.build();
        // The parent mapper transforms the built request, and its result is what gets returned.
        return feedDataMapper.transform(build);
    }

    @Override
    public String getPageName() {
        return getParentPageName(this);
    }

    @Override
    public void initRv() {
        super.initRv();
        // After the base setup, load-more is re-enabled and the listener and footers are cleared.
        // The layout manager is replaced and any skeleton screen is hidden.
        this.hasMore = true;
        this.resetLoadMoreListener();
        this.getRecyclerView().setLayoutManager(new SpecialAnimatorLayoutManager(this.requireContext()));
        SkeletonScreen skeletonScreen = this.getSkeletonScreen();
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    public final void resetLoadMoreListener() {
        this.getAdapter().setOnLoadMoreListener(null, this.getRecyclerView());
        this.getAdapter().removeAllFooterView();
    }

    @Override
    public MapChannelFeedAdapter getAdapter() {
        if (this.adapter == null) {
            FeedInfo feedInfo = this.getCardFeedInfo().getFeedInfo();
            FeedInfo.FeedStyle style = feedInfo.getStyle();
            MapChannelFeedAdapter feedAdapter = new MapChannelFeedAdapter(null, style);
            this.adapter = feedAdapter;
            // The adapter gets a preload threshold of 10 items.
            feedAdapter.setPreLoadNumber(10);
        }

        return this.adapter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // History is disabled and the parent mapper bound before super.onViewCreated, which runs
        // last in this method.
        this.setEnableHistory(false);
        Fragment parent = this.getParentFragment();
        if (parent instanceof FeedDataMapper) {
            this.parentFragment = (FeedDataMapper) parent;
        }

        ((CustomRefreshLayout) this._$_findCachedViewById(R.id.refreshLayout)).setEnableRefresh(false);
        // While the user scrolls, report the time of the first visible feed item to the parent
        this.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // State 0 is idle, so scroll events that arrive while the list is not scrolling
                // are ignored.
                if(recyclerView.getScrollState() != 0) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // With any manager that is not a LinearLayoutManager, nothing is reported.
                    if (!(layoutManager instanceof LinearLayoutManager)) {
                        layoutManager = null;
                    }

                    LinearLayoutManager layout = (LinearLayoutManager) layoutManager;
                    if (layout != null) {
                        int itemPosition = layout.findFirstVisibleItemPosition();
                        TemplateFeedWrapper item = (TemplateFeedWrapper) MapFeedFragment.this.adapter.getItem(itemPosition);
                        if (item != null) {
                            FeedItem feedItem = (FeedItem)item.getItem();
                            Fragment parent = getParentFragment();
                            if (feedItem != null && parent instanceof ResultCallback) {
                                final ResultCallback callback = (ResultCallback) parent;
                                TimeInfo startTimeInfo = feedItem.getActivityTime();
                                // Worked cases with a feed timestamp of 1000. If the end is 800,
                                // the item has ended and 800 is reported. If the start is 500 and
                                // the end is 1500, max(500, 1000) = 1000 is reported. An end of -1
                                // skips the ended case.
                                final long startMillis = DateUtils.parseTimeMillis(startTimeInfo.getStartTime(), true);

                                TimeInfo endTimeInfo = feedItem.getActivityTime();
                                final long endMillis = DateUtils.parseTimeMillis(endTimeInfo.getEndTime(), true);
                                if ((endMillis != -1L) && (endMillis < getFeedTimeStamp())) {
                                    TimeInfo lateEndTimeInfo = feedItem.getActivityTime();
                                    callback.onResult(item, DateUtils.parseTimeMillis(lateEndTimeInfo.getEndTime(), true));
                                } else {
                                    callback.onResult(item, Math.max(startMillis, getFeedTimeStamp()));
                                }
                            }
                        }
                    }
                }
            }
        });
        view.setBackgroundColor(ResourceUtils.getColor(com.gartanex.future.marble.R.color.transparent));
        super.onViewCreated(view, savedInstanceState);
    }

    public final RecyclerView getRecyclerView() {
        return (SpecialRecyclerView) this._$_findCachedViewById(R.id.rv_feed);
    }

    @Override
    public void parseNoData(String errorText, boolean error) {
        super.parseNoData(errorText, error);
        // The adapter's data is cleared after the base no-data handling.
        this.getAdapter().setNewData(null);
    }

    @Override
    public void refreshData() {
        this.refreshWithTrigger(TriggerType.TYPE_NONE);
    }

    public final void refreshWithTrigger(TriggerType triggerType) {
        this.triggerType = triggerType;
        // Re-enables load-more and removes any no-more footer before the base refresh runs.
        this.getAdapter().setEnableLoadMore(true);
        this.getAdapter().removeAllFooterView();
        super.refreshData();
    }

    @Override
    public void setNoMoreData() {
        // No footer is shown in layout mode 2; in every other mode, or without the special
        // manager, a no-more footer is added.
        this.hasMore = false;
        this.getAdapter().setEnableLoadMore(false);
        RecyclerView.LayoutManager layoutManager = this.getRecyclerView().getLayoutManager();
        SpecialAnimatorLayoutManager manager = (SpecialAnimatorLayoutManager) (!(layoutManager instanceof SpecialAnimatorLayoutManager) ? null : layoutManager);
        if (manager != null && manager.getLayoutMode() == 2) {
            this.getAdapter().removeAllFooterView();
        } else {
            this.getAdapter().addNoMoreFooter((SpecialRecyclerView) this._$_findCachedViewById(R.id.rv_feed), com.gartanex.future.marble.R.layout.all_future_template_feed_footer);
        }
    }

    public void _$_clearFindViewByIdCache() {
        SparseArray viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public View _$_findCachedViewById(int id) {
        // The cache is created on first use. A null lookup result is stored but looked up again
        // next time, and null is returned while the fragment has no view.
        if (this.viewCache == null) {
            this.viewCache = new SparseArray<>();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public boolean isHotTag() {
        return false;
    }

    @Override
    public void lazyInit() {}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared once the view is gone, so later lookups do not return views from
        // the destroyed hierarchy.
        this._$_clearFindViewByIdCache();
    }
    
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
