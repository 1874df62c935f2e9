/*
 * Shows a channel's time-ordered feed in a RecyclerView, paging in three directions: a refresh
 * replaces the list, load-more appends later pages, and up-fetch pulls history pages.
 * buildFeedRequest turns the shared page counters and timestamps into a HomeRequest,
 * ChannelFeedViewModel runs it, and the results come back on separate LiveData streams observed in
 * initData. Setup order matters: onCreate reads the arguments and registers for EventBus, initView
 * builds the list and adapter, and initData creates the view model, which getFeedData needs.
 * createAdapter returns null here while initView uses the adapter, so a subclass supplies it.
 * EventBus events update reminder states in the list or request a forced refresh.
 */
package com.brimemex.future.marble.moudle.allFuture.map.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.myview.MyLinearLayoutManager;
import com.brimemex.future.marble.moudle.allFuture.template.ChannelFeedViewModel;
import com.brimemex.future.marble.moudle.allFuture.template.TemplateChannelItemDecoration;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.BannerInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;
import com.brimemex.future.marble.moudle.allFuture.template.base.beanhelper.Convention;

import app.allfuture.common.paging.CalendarRemind;
import app.allfuture.common.paging.HomeRequest;
import app.allfuture.common.paging.ItemPage;
import app.allfuture.common.paging.PageData;
import app.allfuture.common.paging.RemindBase;
import app.allfuture.common.paging.RemindDetail;
import app.calendar.reminder.DateUtils;
import app.remind.RemindInfo;
import app.remind.RemindManager;
import app.city.location.LocationManager2;
import app.home.calendar.util.CalendarUtils;
import home.callback.ResultCallback;
import app.map.feed.CollapseLoadClickListener;
import app.map.feed.FeedItemClickListener;
import app.map.feed.FeedRefreshRunnable;
import app.map.feed.HomeFeedObserver;
import app.map.feed.LoadMoreListener;
import app.map.feed.NetStateObserver;
import app.map.feed.UpFetchListener;
import d.b.a.a.a.a.m.feed.MapChannelFeedAdapter;
import app.model.RemindStateEvent;
import app.model.IdFlag;
import app.model.ForceRefreshEvent;
import app.model.Wrapper;
import app.ui.share.BaseFragment;
import app.util.Logger;
import app.util.ResourceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class BaseMapFeedFragment extends BaseFragment {

    @BindView(R.id.rv_feed)
    public RecyclerView rvFeed;
    @BindView(R.id.no_data)
    public LinearLayout noData;
    @BindView(R.id.ll_net_error)
    public LinearLayout netError;

    @BindView(R.id.no_data_tip)
    public TextView noDataTip;
    @BindView(R.id.no_data_desc)
    public TextView noDataDesc;
    @BindView(R.id.no_data_icon)
    public ImageView noDataIcon;

    /**
     * Created in initData; getFeedData fails if called before it.
     */
    public ChannelFeedViewModel viewModel;
    public MapChannelFeedAdapter adapter;

    public FeedInfo.FeedStyle feedStyle;
    public BannerInfo.BannerStyle bannerStyle;

    // 频道
    public Channel channel;
    public String pageName = "mappage";

    public RemindManager helper;

    /**
     * Last normal page received; load-more asks for page + 1.
     */
    public int page = 1;
    /**
     * History pages loaded so far; reset to 0 on each refresh so history restarts at page 1.
     */
    public int specialPage = 0;
    /**
     * Adapter index of the row showing a collapse-group load; special results are inserted here.
     */
    public int loadingPosition;
    public int feedPage = 1;
    public int specialTotalPages;
    /**
     * Set from each refresh response and used as the boundary time for later load-more and history
     * requests.
     */
    public long timestamp = -1;
    public boolean upFetchEnabled = true;
    public long startTime = -1;
    /**
     * Becomes true on the first drag, so scroll reports start only after the user moves the list.
     */
    public boolean userScrolled = false;
    /**
     * Checked and cleared in onResume to trigger a full refresh.
     */
    public boolean needRefresh = false;
    public long launchTime;
    public String source;

    public BaseMapFeedFragment() {
        CalendarUtils.today();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_feed;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            channel = (Channel) bundle.getSerializable("fragment_arg_1");
            // The timeline colour is overwritten before initView reads it, so the line colour
            // derived there always starts from this value.
            channel.getFeeds().getStyle().setTimelineColor("#22C09F");
            launchTime = bundle.getLong("fragment_arg_2");
        }
        helper = RemindManager.Companion.create(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(@Nullable View savedInstanceState, @Nullable Bundle savedViewState) {
        if (channel != null && channel.getBanner() != null) {
            bannerStyle = channel.getBanner().getStyle();
        }
        if (channel != null && channel.getFeeds() != null) {
            source = channel.getFeeds().getSource();
            feedStyle = channel.getFeeds().getStyle();
        }

        rvFeed.setLayoutManager(new MyLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        int color = ResourceUtils.getColor2(R.color.color_3975f6_ALPHA);
        if (feedStyle != null) {
            // The line keeps the timeline colour at alpha 77 of 255; for #22C09F this gives
            // argb(77, 34, 192, 159).
            int c = Color.parseColor(feedStyle.getTimelineColor());
            int red = Color.red(c);
            int green = Color.green(c);
            int blue = Color.blue(c);
            color = Color.argb(77, red, green, blue);
            feedStyle.setNodePage(true);
        }
        TemplateChannelItemDecoration dec = new TemplateChannelItemDecoration(ResourceUtils.dpToPxInt(1), color,
                ResourceUtils.dpToPxInt(13), ResourceUtils.dpToPxInt(20), ResourceUtils.dpToPxInt(24));
        rvFeed.addItemDecoration(dec);
        adapter = createAdapter();
        rvFeed.setAdapter(adapter);
        rvFeed.addOnItemTouchListener(new FeedItemClickListener(this));
        adapter.setOnItemChildClickListener(new CollapseLoadClickListener(this));
        // Up-fetch fires when the list nears position 5 from the top, load-more five items before
        // the end.
        adapter.setUpFetchEnable(true);
        adapter.setStartUpFetchPosition(5);
        adapter.setUpFetchListener(new UpFetchListener(this));

        adapter.setEnableLoadMore(true);
        // Called here with load-more just enabled, and again whenever the last page arrives.
        onNoMoreData();
        adapter.setPreLoadNumber(5);
        adapter.setOnLoadMoreListener(new LoadMoreListener(this), rvFeed);

        rvFeed.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    userScrolled = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Each scroll after the first drag reports the first visible item's time to the
                // parent.
                if (userScrolled) {
                    LinearLayoutManager lm = (MyLinearLayoutManager) rvFeed.getLayoutManager();
                    if (lm != null) {
                        int firstVisiblePosition = lm.findFirstVisibleItemPosition();
                        reportFeedTime(BaseMapFeedFragment.this, firstVisiblePosition);
                    }
                }
            }
        });
    }

    public MapChannelFeedAdapter createAdapter() {
        return null;
    }

    /**
     * Sends the parent fragment, when it is a ResultCallback, the time to show for the item at the
     * top of the list. Example with fragment.startTime 3000: an item running 1000 to 5000 reports
     * max(1000, 3000) = 3000, while one ending at 2000 reports 2000. An end time of -1 takes the
     * first branch.
     */
    public static void reportFeedTime(BaseMapFeedFragment fragment, int topVisible) {
        TemplateFeedWrapper<FeedItem> itemWrapper = (TemplateFeedWrapper<FeedItem>) fragment.adapter.getItem(topVisible);
        if (itemWrapper == null) return;
        FeedItem item = itemWrapper.getItem();
        Fragment parent = fragment.getParentFragment();
        if (item == null || !(parent instanceof ResultCallback)) return;

        ResultCallback callback = (ResultCallback) parent;
        long startTime = DateUtils.parseTimeMillis(item.getActivityTime().getStartTime(), true);
        long endTime = DateUtils.parseTimeMillis(item.getActivityTime().getEndTime(), true);
        if (endTime == -1 || endTime >= fragment.startTime) {

            callback.onResult(itemWrapper, Math.max(startTime, fragment.startTime));
        } else {
            // 结束时间早于起始时间，以结束时间为准
            callback.onResult(itemWrapper, DateUtils.parseTimeMillis(item.getActivityTime().getEndTime(), true));
        }
    }

    /**
     * The three modes are exclusive, with refresh taking priority. Refresh asks for page 1 from
     * startTime, or from 0 when startTime equals launchTime. History asks for page specialPage + 1
     * ending at timestamp, without the banner. Load-more asks for page + 1 starting at timestamp,
     * also without the banner; with page 2 it requests page 3. The page arguments shadow the
     * fields of the same names.
     */
    public HomeRequest buildFeedRequest(boolean isRefresh, boolean isHistory, int page, int specialPage) {
        HomeRequest.Builder b = new HomeRequest.Builder();
        b.setShowBanner(true);
        if (LocationManager2.getInstance().getDefaultCity() != null) {
            b.setRegionId(LocationManager2.getInstance().getDefaultCity().getId());
        }
        b.setNodePage(true);
        b.setFilterOption("TIME");
        if (isRefresh) {
            if (launchTime == startTime) {
                b.setStartTime(0);
            } else {
                b.setStartTime(startTime);
            }
        } else if (isHistory) {
            b.setLimitTime(System.currentTimeMillis());
            b.setEndTime(timestamp);
        } else {
            b.setStartTime(timestamp);
        }
        b.setTimeOption("ALL_TIME");
        if (isRefresh) {
            b.setPage(1);
        } else if (isHistory) {
            b.setPage(specialPage + 1);
            b.setHistory(true);
            b.setShowBanner(false);
        } else {
            b.setPage(page + 1);
            b.setShowBanner(false);
        }

        return b.buildHomeRequest();
    }

    public void getFeedData(boolean isRefresh, boolean isHistory) {
        // History requests are dropped entirely while up-fetch is off.
        if (isHistory && !upFetchEnabled) return;

        if (isRefresh) {
            // Reset before the request is built so the next history load starts again from page 1.
            specialPage = 0;
        }

        HomeRequest request = buildFeedRequest(isRefresh, isHistory, page, specialPage);
        viewModel.getChannelFeed(source, request, isRefresh, isHistory);
    }

    @Override
    public void initData(@Nullable View rootView, @Nullable Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(ChannelFeedViewModel.class);
        viewModel.feedLiveData.observe(this, this::onFeedData);
        viewModel.feedLiveDataRefresh.observe(this, new Observer<PageData>() {
            @Override
            public void onChanged(PageData pageData) {
                if (pageData != null) {
                    Logger.debug("HomeFeed", "refresh total elements = " + pageData.getTotalElements() + " total pages =" + pageData.getTotalPages());
                    List<TemplateFeedWrapper<FeedItem>> feedItems = null;
                    // A refresh restarts both the collapse paging and the time boundary, and drops
                    // any footer from the previous list.
                    feedPage = 1;
                    timestamp = pageData.getTimestamp();
                    adapter.removeAllFooterView();

                    if (pageData.getList() != null && pageData.getList().size() > 0 ||
                            pageData.getSpecialList() != null && pageData.getSpecialList().size() > 0) {
                        page = pageData.getPage();
                        // The parser depends on the layout: a collapse layout whose items are not
                        // yet consumed also records the special page count, an auto-load collapse
                        // layout parses without existing data, and any other layout parses a flat
                        // list.
                        if (Convention.isFeedCollapse(feedStyle.getLayout()) && !viewModel.collapseItemsConsumed) {
                            feedItems = viewModel.parseCollapseFeedItem(pageData, false, true);
                            specialTotalPages = pageData.getSpecialTotalPages();
                        } else if (Convention.isFeedCollapseAutoLoad(feedStyle.getLayout())) {
                            feedItems = viewModel.parseCollapseFeedAutoLoad(null, pageData, true, false);
                        } else {
                            feedItems = viewModel.parseFeedItem(pageData, false);
                        }
                    }

                    noData.setVisibility(View.GONE);

                    // An empty result also stops any up-fetch in progress before the list is
                    // cleared.
                    if (feedItems == null || feedItems.size() == 0) {
                        adapter.setNewData(null);
                        adapter.setUpFetching(false);
                    }

                    adapter.setNewData(feedItems);

                    // The no-more footer goes in only when this is the last page and something is
                    // shown, so an empty list keeps no footer.
                    if (pageData.getPage() >= pageData.getTotalPages() && adapter.getData().size() > 0) {
                        adapter.addSimpleNoMoreFooter(rvFeed, R.layout.all_future_template_feed_footer);
                        adapter.setEnableLoadMore(false);
                        onNoMoreData();
                    }
                    rvFeed.scrollToPosition(0);
                    // Up-fetch continues only when startTime is not before launchTime and up-fetch
                    // is enabled; the posted runnable runs 300 ms later, after the scroll to the
                    // top.
                    if (startTime < launchTime || !upFetchEnabled) {
                        adapter.setUpFetching(false);
                    } else {
                        adapter.setUpFetching(true);
                        rvFeed.postDelayed(new FeedRefreshRunnable(BaseMapFeedFragment.this), 300);
                    }
                } else {
                    adapter.setUpFetching(false);
                }
            }
        });

        viewModel.feedLiveDataHistory.observe(this, new HomeFeedObserver(this));

        viewModel.errorLiveData.observe(this, new NetStateObserver(this));

        viewModel.feedSpecialLiveData.observe(this, new Observer<PageData>() {
            @Override
            public void onChanged(PageData pageData) {
                if (pageData != null) {
                    feedPage = pageData.getPage();
                    List<TemplateFeedWrapper<FeedItem>> feedItems = viewModel.parseCollapseFeedItemMore(pageData);

                    // The loading row is removed when nothing came back or this was the last page.
                    // Otherwise its loading flag is cleared and the new items are inserted at its
                    // index, which pushes it down: with loadingPosition 4 and three items, they
                    // take 4 to 6 and the row moves to 7. On the last page the items take the
                    // removed row's place.
                    if (feedItems == null || feedItems.size() == 0 || pageData.getPage() >= pageData.getTotalPages()) {
                        adapter.remove(loadingPosition);
                    }
                    if (feedItems != null && feedItems.size() > 0) {
                        if (pageData.getPage() < pageData.getTotalPages()) {
                            ((TemplateFeedWrapper) adapter.getData().get(loadingPosition)).setLoading(false);
                            adapter.notifyItemChanged(loadingPosition);
                        }
                        adapter.addData(loadingPosition, feedItems);
                    }
                }
            }
        });

        viewModel.errorSpecialLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String error) {
                ((TemplateFeedWrapper) adapter.getData().get(loadingPosition)).setLoading(false);
                adapter.notifyItemChanged(loadingPosition);
            }
        });

        helper.remindViewModel.remindTimeInfo.observe(this, new Observer<RemindInfo>() {
            @Override
            public void onChanged(RemindInfo info) {
                // Each returned reminder is applied to the matching adapter items with the series
                // flag from the same response.
                if (info.items != null) {
                    for (RemindBase item : info.items) {
                        helper.updateRemindState(adapter, (CalendarRemind) item, info.series);
                    }
                }
            }
        });

        helper.remindViewModel.saveFailure.observe(this, new Observer<RemindDetail>() {
            @Override
            public void onChanged(RemindDetail data) {
                helper.clearRemindFlags(adapter, data);
            }
        });

        helper.remindViewModel.removedRemind.observe(this, new Observer<RemindBase>() {
            @Override
            public void onChanged(RemindBase data) {
                helper.removeRemindFromItems(adapter, data);
            }
        });

    }

    /**
     * Appends a load-more page. page moves forward only when items were parsed, so an empty page
     * leaves the next request aiming at the same page number. Load-more completion and the end of
     * up-fetch are signalled even when pageData is null.
     */
    public void onFeedData(PageData pageData) {
        List<TemplateFeedWrapper<FeedItem>> feedItems = null;
        if (pageData != null) {
            if (Convention.isFeedCollapse(feedStyle.getLayout()) && !(viewModel).collapseItemsConsumed) {
                // Unconsumed collapse data is parsed flat first and then merged with the special
                // feed data by the view model.
                List<TemplateFeedWrapper<FeedItem>> tempItems = viewModel.parseFeedItem(pageData, false);
                feedItems = viewModel.consumeSpecialFeedData(tempItems, pageData);
            } else if (Convention.isFeedCollapseAutoLoad(feedStyle.getLayout())) {
                feedItems = viewModel.parseCollapseFeedAutoLoad(adapter.getData(), pageData, true, false);
            } else {
                feedItems = viewModel.parseFeedItem(pageData, false);
            }

            if (feedItems != null && feedItems.size() > 0) {
                page = pageData.getPage();
            }
            if (feedItems != null) {
                adapter.addData(feedItems);
            }
        }
        if (pageData != null && pageData.getPage() >= pageData.getTotalPages() && adapter.getData().size() > 0) {
            adapter.addSimpleNoMoreFooter(rvFeed, R.layout.all_future_template_feed_footer);
            adapter.setEnableLoadMore(false);
            onNoMoreData();
        }
        adapter.loadMoreComplete();
        adapter.setUpFetching(false);
    }

    public void onNoMoreData() {
        // 默认不作任何处理，用于子类重写
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is consumed first so a single request triggers a single refresh; paging flags
        // are reset because the list will be replaced.
        if (needRefresh) {
            needRefresh = false;
            userScrolled = false;
            adapter.setUpFetchEnable(true);
            adapter.setEnableLoadMore(true);
            getFeedData(true, false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observers were registered with the fragment, which outlives its view, as owner, so
        // they are removed here when the view goes. The reminder observers are not removed here.
        viewModel.feedLiveDataRefresh.removeObservers(this);
        viewModel.feedLiveData.removeObservers(this);
        viewModel.feedLiveDataHistory.removeObservers(this);
        viewModel.errorLiveData.removeObservers(this);
        viewModel.feedSpecialLiveData.removeObservers(this);
        viewModel.errorSpecialLiveData.removeObservers(this);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(RemindStateEvent data) {
        // Each entry gets the event's active state applied to the matching items.
        if (data.entries != null) {
            for (CalendarRemind item : data.entries) {
                helper.updateRemindState(adapter, item, data.active);
            }
        }
    }

    @Subscribe
    public void onEvent(IdFlag data) {
        // Only the channel served from this feed source refreshes on this event.
        if (channel.getFeeds().getSource().equals("/api/m/future/focus/v2/n/feed")) {
            setForceRefresh(true);
        }
    }

    @Subscribe
    public void onEvent(ForceRefreshEvent data) {
        setForceRefresh(true);
    }

    @Subscribe
    public void onEvent(Wrapper data) {
        // Every reminder listed in the event's page is removed from the feed items; nothing
        // happens without a page.
        ItemPage itemPage = data.detail;
        if (itemPage != null) {
            for (RemindBase item : itemPage.getList()) {
                helper.removeRemindFromItems(adapter, item);
            }
        }
    }
}
