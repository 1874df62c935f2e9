/*
 * A channel or category screen that shows a top bar, optional tabs backed by child list fragments,
 * a horizontal tag row, a filter widget and a feed list with pull-to-refresh, load-more and upward
 * history loading. Feed requests are assembled in buildFeedRequest and sent through
 * channelFeedViewModel. Results come back through LiveData observers registered in onCreate:
 * refresh results replace the list, paged results append to it, history results prepend to it, and
 * special results expand a collapsed block. The counters curPage, curHistoryPage and
 * curSpecialPage, the anchor curFeedTimestamp and the isRefresh flag are shared by these paths.
 * Analytics through addAction are sent only for root channels.
 */
package com.brimemex.future.marble.moudle.allFuture.template;

import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.xTabLayout.XTabLayout;
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.brimemex.future.marble.moudle.allFuture.common.myview.CustomRefreshLayout;
import com.brimemex.future.marble.moudle.allFuture.common.myview.MyLinearLayoutManager;
import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.AllFutureFilterWidget;
import com.brimemex.future.marble.moudle.allFuture.template.base.BaseListFragment;
import com.brimemex.future.marble.moudle.allFuture.template.base.BaseTemplateFragmentPagerAdapter;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.BannerInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Tag;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;
import com.brimemex.future.marble.moudle.allFuture.template.base.beanhelper.Convention;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.FeedViewHolder;
import com.brimemex.future.marble.moudle.allFuture.template.uibean.FilterParams;
import com.brimemex.future.marble.moudle.allFuture.template.uibean.UiTabItem;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.util.Logger;
import app.util.ResourceUtils;
import app.util.StringUtils;
import app.ui.doubleclick.DoubleClickListener;
import app.ui.partclick.PartClickListener;
import app.allfuture.common.paging.CalendarRemind;
import app.allfuture.common.paging.HomeRequest;
import app.allfuture.common.paging.PageData;
import app.allfuture.common.paging.RemindBase;
import app.allfuture.common.paging.RemindDetail;
import app.model.ForceRefreshEvent;
import app.model.TagList;
import app.model.Wrapper;
import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.listener.ItemClickListener;
import app.page.Analytics;
import app.page.JsonPair;
import app.feed.adapter.ChannelTagAdapter;
import app.future.view.GifLoadingFooter;
import app.map.feed.MapFragment;
import app.remind.RemindInfo;
import app.util4.AppUtils2;

import kotlin.collections.CollectionsKt;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * When the channel has no tabs, this fragment is itself the list that tag clicks and filter
 * changes act on, because getCurFragment falls back to this.
 */
public class CategoryChannelFragment extends BaseListFragment {
    @BindView(R.id.topbar)
    public TopbarLayout topbar;
    @BindView(R.id.topbar_area)
    public ConstraintLayout topArea;
    @BindView(R.id.rv_tag)
    public RecyclerView rvTag;
    @BindView(R.id.rv_feed)
    public RecyclerView rvFeed;
    @BindView(R.id.smart_layout)
    public CustomRefreshLayout refreshLayout;
    @BindView(R.id.ll_net_error)
    public LinearLayout netError;
    @BindView(R.id.filter_container)
    public FrameLayout filterContainer;
    @BindView(R.id.filters)
    public AllFutureFilterWidget filters;
    @BindView(R.id.tab_indicator)
    public XTabLayout tabIndicator;
    @BindView(R.id.vp_category)
    public ViewPager vpCategory;
    @BindView(R.id.category_menu)
    public ImageView categoryMenu;
    @BindView(R.id.btn_back)
    public ImageView btnBack;
    @BindView(R.id.btn_map_mode)
    public TextView btnMapMode;

    @BindView(R.id.no_data)
    public LinearLayout noData;
    @BindView(R.id.icon_no_data)
    public ImageView noDataIcon;
    @BindView(R.id.tv_no_data_desc)
    public TextView noDataDesc;

    @BindView(R.id.search_hint)
    public TextView searchHint;
    @BindView(R.id.map_top_bar)
    public LinearLayout mapTopBar;
    @BindView(R.id.extra_shade)
    public View extraShade;

    /**
     * bannerStyle, feedUrl and feedStyle are resolved in initFeed. The channel's own feed settings
     * come first, and the shared template fills whatever is still null.
     */
    public BannerInfo.BannerStyle bannerStyle;
    public String feedUrl;
    public FeedInfo.FeedStyle feedStyle;

    public BaseTemplateFragmentPagerAdapter fragmentPageAdapter;
    public ChannelTagAdapter channelTagListAdapter;
    public CategoryChannelFeedAdapter categoryChannelFeedAdapter;
    /**
     * Once set, this stays true for the life of the fragment, so at most one history separator row
     * is ever inserted.
     */
    public boolean historySeparatorInserted;
    /**
     * Page name under which addAction reports tab, label, search, filter, show and return events.
     */
    public String pageType = "kindhome";
    /**
     * With history enabled, a successful refresh sets isRefresh to false, so the next pull-down
     * gesture loads older items instead of refreshing again.
     */
    public boolean enableHistory = true;

    /**
     * Measured 100 ms after initTags, once rvTag has been laid out.
     */
    public int tagViewHeight;
    /**
     * Page number of the last forward page that produced items; load-more requests ask for curPage
     * + 1.
     */
    public int curPage = 1;
    /**
     * Reset to 0 on every refresh, so the first history request after a refresh asks for page 1.
     */
    public int curHistoryPage = 0;
    /**
     * Chooses what the pull-down gesture does in onRefresh: true reloads from page 1, and false
     * fetches a history page.
     */
    public boolean isRefresh = true;
    /**
     * Marks a history fetch started by the user's pull gesture, so an empty result can show the
     * no-more-history toast.
     */
    public boolean isUserFetchUp = false;
    public int curSpecialPage = 1;
    /**
     * Stays -1 until the first refresh result arrives; afterwards it is the server timestamp that
     * anchors load-more start times and history end times.
     */
    public long curFeedTimestamp = -1;

    public static CategoryChannelFragment newInstance(Channel channelInfo) {

        Bundle args = new Bundle();
        // The channel travels as a serializable fragment argument under key "fragment_arg_1".
        args.putSerializable("fragment_arg_1", channelInfo);
        CategoryChannelFragment fragment = new CategoryChannelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initTab() {
        // Without tabs, the indicator, menu and pager are hidden and fragmentPageAdapter stays
        // null. Other methods use that null to fall back to this fragment's own list.
        if (tabItems == null || tabItems.size() == 0) {
            tabIndicator.setVisibility(View.GONE);
            categoryMenu.setVisibility(View.GONE);
            vpCategory.setVisibility(View.GONE);
            return;
        }
        if (tabMore) {
            categoryMenu.setVisibility(View.VISIBLE);
            // While the category menu icon is shown, the indicator gets a 40 dp end margin.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tabIndicator.getLayoutParams();
            lp.setMarginEnd(ResourceUtils.dp2pxRound(40));
            tabIndicator.setLayoutParams(lp);

        }
        fragmentPageAdapter = new BaseTemplateFragmentPagerAdapter(getChildFragmentManager(), tabItems, sharedViewModel);
        vpCategory.setAdapter(fragmentPageAdapter);
        tabIndicator.setupWithViewPager(vpCategory);
        // Selected after setupWithViewPager so the indicator reflects the preselected
        // tabCheckedPos.
        vpCategory.setCurrentItem(tabCheckedPos);

        tabIndicator.addOnTabSelectedListener(new XTabLayout.TabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.TabItem tab) {
                addAction(pageType, "tabclick", getIDKv(), new JsonPair("tabtag", tab.text.toString()));
            }

            @Override
            public void onTabUnselected(XTabLayout.TabItem tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.TabItem tab) {

            }
        });
        vpCategory.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each child page keeps its own tags, checked tag and filter parameters. Switching
                // pages copies them into the single shared tag row and filter helper.
                BaseListFragment fragment = (BaseListFragment) fragmentPageAdapter.getFragment(position);
                tagItems = fragment.getTagItems();
                if (tagItems == null || tagItems.size() == 0) {
                    hideTags(true);
                    if (channelTagListAdapter != null) {
                        // Clears the tag selection so a hidden row does not keep a stale
                        // highlight.
                        channelTagListAdapter.setCurIndex(-1);
                    }
                } else {
                    hideTags(false);
                    int curIndex = fragment.getTagCheckedPos();
                    // This branch relies on initTags having already created channelTagListAdapter.
                    channelTagListAdapter.setNewData(tagItems);
                    channelTagListAdapter.resetIndex(curIndex);
                }
                FilterParams fromFragment = fragment.getFilterParams();
                if (fromFragment != null && filterHelper != null) {
                    // Filter changes are retargeted to the newly visible child, so they refresh
                    // that page and not the one left behind.
                    filterHelper.refreshFilterParams(fromFragment);
                    filterHelper.setFilterListener(fragment);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, not only on the first show.
        addAction(pageType, "show", new JsonPair("kindID", channelInfo.getCode()));
    }

    @Override
    public void initTags() {

        //标签列表
        List<Tag> tagList = tagItems;
        // tagItems may still be null here; the delayed block below handles that case.
        channelTagListAdapter = new ChannelTagAdapter(tagList);
        if (sharedViewModel.useSharedTag()) {
            // In shared-tag mode the adapter is published through sharedViewModel, and
            // buildFeedRequest reads the selected tag from there.
            sharedViewModel.setTagListAdapter(channelTagListAdapter);
        }

        rvTag.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvTag.setAdapter(channelTagListAdapter);
        channelTagListAdapter.setCurIndex(tagCheckedPos);
        rvTag.scrollToPosition(tagCheckedPos);

        channelTagListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
                channelTagListAdapter.setCurIndex(position);
                // The click is forwarded to the visible child page, or to this fragment when there
                // are no tabs. That fragment stores the position and reloads its data.
                BaseListFragment fragment = getCurFragment();
                fragment.setTagCheckedPos(position);
                fragment.refreshData();
                addAction(pageType, "labelclick", getIDKv(), new JsonPair("labelname", ((Tag) channelTagListAdapter.getItem(position)).getName()));

            }
        });
        // Deferred 100 ms so rvTag has a measured height. The null check covers a view destroyed
        // during the wait.
        rvFeed.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rvTag == null) {
                    // The view was destroyed within the delay.
                    return;
                }
                tagViewHeight = rvTag.getHeight();
                // If no tags were known at init time in shared-tag mode, the list is taken from
                // the child at tabCheckedPos. The row is hidden when that list is still empty.
                if (tagItems == null && getFragmentSharedViewModel().useSharedTag() && fragmentPageAdapter != null && fragmentPageAdapter.getCount() > 0) {
                    BaseListFragment baseListFragment = (BaseListFragment) fragmentPageAdapter.getFragment(tabCheckedPos);
                    tagItems = baseListFragment.getTagItems();
                    channelTagListAdapter.setNewData(tagItems);
                    if (tagItems == null || tagItems.size() == 0) {
                        rvTag.setVisibility(View.GONE);
                    }
                } else if (tagItems == null || tagItems.size() == 0) {
                    rvTag.setVisibility(View.GONE);
                }

            }
        }, 100);


    }

    /**
     * Cloning topArea first keeps every other constraint intact, so only rv_tag's visibility
     * changes. beginDelayedTransition must run before applyTo for the 200 ms AutoTransition to
     * capture and animate the change.
     */
    private void hideTags(boolean yes) {
        ConstraintSet constraints = new ConstraintSet();
        constraints.clone(topArea);

        if (yes) {
            constraints.setVisibility(R.id.rv_tag, View.GONE);
        } else {
            constraints.setVisibility(R.id.rv_tag, View.VISIBLE);
        }
        Transition set = new AutoTransition();
        set.setDuration(200);
        TransitionManager.beginDelayedTransition(topArea, set);
        constraints.applyTo(topArea);
    }

    @Override
    public void initTopBar() {
        // Map-enabled channels replace the standard top bar with a bar that has a back button, a
        // search hint and a map-mode button that opens MapFragment.
        if (channelInfo.isEnableMap()) {
            addAction("mapbtn", "show", new JsonPair("position", channelInfo.getCode()));
            mapTopBar.setVisibility(View.VISIBLE);
            topbar.setVisibility(View.GONE);
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _mActivity.onBackPressed();
                }
            });
            // The search hint shows the channel's placeholder text; tapping it only reports an
            // analytics event.
            searchHint.setText(channelInfo.getSearchPlaceHolder());
            searchHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addAction(pageType, "searchclick", getIDKv());
                }
            });
            btnMapMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    start(MapFragment.Companion.newInstance(null));
                }
            });

        } else {
            mapTopBar.setVisibility(View.GONE);
            topbar.setVisibility(View.VISIBLE);
            topbar.setMainTitle(channelInfo.getName());
            // INVISIBLE rather than GONE keeps the right part's space in the top bar layout.
            if (channelInfo.isEnableSearch()) {
                topbar.setRightVisibility(View.VISIBLE);
            } else {
                topbar.setRightVisibility(View.INVISIBLE);
            }
            topbar.setOnTopbarClickListener(new PartClickListener() {
                @Override
                public void onLeftPartClick() {
                    _mActivity.onBackPressed();
                }

                @Override
                public void onRightPartClick() {
                }

                @Override
                public void onRight2PartClick() {
                }

                @Override
                public void onFunctionPartClick() {

                }
            });
            topbar.setOnClickListener(new DoubleClickListener() {
                @Override
                public void doubleClick(View v) {
                    Logger.debug("double click", "clicked");
                }
            });
        }
    }


    @Override

    public void initFilter() {
        filters.filterContainer = filterContainer;
        // The filter field is lowercased and mapped to an analytics action name. A field outside
        // these five leaves clickType as an empty string, and the event is still sent with it.
        filters.setOnFilterClickListener(index -> {
            String id = channelInfo.getFilters().get(index).getField();
            String formatId = id.toLowerCase();
            String clickType = "";
            switch (formatId) {
                case "time": {
                    clickType = "timecontrolclick";
                    break;
                }
                case "vertical": {
                    clickType = "childrencontrolclick";
                    break;
                }
                case "region": {
                    clickType = "localecontrolclick";
                    break;
                }
                case "hot": {
                    clickType = "hotcontrolclick";
                    break;
                }
                case "nearby": {
                    clickType = "nearbycontrolclick";
                    break;
                }
            }
            addAction(pageType, clickType, getIDKv());
            return null;
        });
        // With no filters of its own, the widget is hidden and the helper is borrowed from
        // sharedViewModel, where an earlier fragment may have placed one.
        if (channelInfo.getFilters() == null) {
            filters.setVisibility(View.GONE);
            filterHelper = sharedViewModel.getFilterHelper();
            return;
        }
        filterHelper = new FilterHelper(this, filters, channelInfo.getFilters());
        FilterHelper helper = filterHelper;
        helper.buildFilter();
        // Deferred 500 ms. When it runs, filter changes are routed to this fragment if there are
        // no tabs, or otherwise to the child at tabCheckedPos.
        filters.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (fragmentPageAdapter == null || fragmentPageAdapter.getCount() <= 0) {
                    filterHelper.setFilterListener(CategoryChannelFragment.this);
                } else {
                    filterHelper.setFilterListener((BaseListFragment) fragmentPageAdapter.getFragment(tabCheckedPos));
                }

            }
        }, 500);

        // A preset city becomes both the default and the current city of the helper.
        if (channelInfo.getPresetCity() != null) {
            helper.setDefaultCity(channelInfo.getPresetCity());
            helper.setCity(channelInfo.getPresetCity());

        }
        // Only the first helper is published, so later fragments sharing the view model reuse it
        // rather than replace it.
        if (sharedViewModel.getFilterHelper() == null) {
            sharedViewModel.setFilterHelper(helper);
        }

        // Adds 40 dp to the top margin of whichever view holds the list: the refresh layout
        // without tabs, the pager with tabs. Because the amount is added to the existing margin, a
        // second call would shift the view down another 40 dp.
        if (tabItems == null || tabItems.size() == 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) refreshLayout.getLayoutParams();
            int left = layoutParams.leftMargin;
            int top = layoutParams.topMargin + ResourceUtils.dp2px(40);
            int right = layoutParams.rightMargin;
            int bottom = layoutParams.bottomMargin;
            layoutParams.setMargins(left, top, right, bottom);
            refreshLayout.setLayoutParams(layoutParams);

        } else {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) vpCategory.getLayoutParams();
            int left = layoutParams.leftMargin;
            int top = layoutParams.topMargin + ResourceUtils.dp2px(40);
            int right = layoutParams.rightMargin;
            int bottom = layoutParams.bottomMargin;
            layoutParams.setMargins(left, top, right, bottom);
            vpCategory.setLayoutParams(layoutParams);
        }


    }

    @Override
    public void initFeed() {
        // A fragment with hideFeed only hosts tabs, so no list, listeners or styles are set up.
        if (hideFeed) {
            rvFeed.setVisibility(View.GONE);
            return;
        }
        // Bottom loading is driven by the adapter's own load-more in initFeedAdapter instead of
        // the refresh layout.
        refreshLayout.setEnableLoadMore(false);


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull during an ongoing up-fetch is ignored so two history requests do not
                // overlap. Otherwise up-fetching is switched off while this gesture's request
                // runs.
                if (categoryChannelFeedAdapter != null) {
                    if (categoryChannelFeedAdapter.isUpFetching()) {
                        return;
                    } else {
                        categoryChannelFeedAdapter.setUpFetchEnable(false);
                    }
                }

                boolean history = false;
                // After a refresh with history enabled, isRefresh is false. The same gesture then
                // becomes a user history fetch: for example, with curHistoryPage 0 it asks for
                // page 1 ending at curFeedTimestamp.
                if (!isRefresh) {
                    history = true;
                    CategoryChannelFragment.this.isUserFetchUp = true;

                }
                getFeedData(isRefresh, history);

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
//                上拉加载
                if (categoryChannelFeedAdapter.isLoading()) {
                    return;
                }
                getFeedData(false, false);
            }
        });

        if (filterHelper == null) {
            filterHelper = sharedViewModel.getFilterHelper();
        }
        // Default filter parameters are generated only if none were set earlier, for example by a
        // parent or by restored state.
        if (filterHelper != null && filterParams == null) {
            filterParams = filterHelper.generateDefaultParams();
        }
        if (sharedViewModel.getSharedTemplateInfo() != null) {
            bannerStyle = sharedViewModel.getSharedTemplateInfo().getBanner().getStyle();
        }

        if (channelInfo != null && channelInfo.getFeeds() != null) {
            feedUrl = channelInfo.getFeeds().getSource();
            feedStyle = channelInfo.getFeeds().getStyle();
        }
        // The shared template supplies the feed source and style only when the channel lacks them.
        if (feedUrl == null && sharedViewModel.getSharedTemplateInfo() != null) {
            feedUrl = sharedViewModel.getSharedTemplateInfo().getFeeds().getSource();
        }
        if (feedStyle == null && sharedViewModel.getSharedTemplateInfo() != null) {
            feedStyle = sharedViewModel.getSharedTemplateInfo().getFeeds().getStyle();
        }
        rvFeed.setLayoutManager(new MyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        int color = ResourceUtils.getColor(R.color.color_3975f6_ALPHA);
        if (feedStyle != null) {
            // The timeline color must be a string Color.parseColor accepts, such as "#RRGGBB".
            // Alpha 77 of 255 gives about 30% opacity: "#FF0000" becomes argb(77, 255, 0, 0).
            int c = Color.parseColor(feedStyle.getTimelineColor());
            int alpha = 77;
            color = Color.argb(alpha, Color.red(c), Color.green(c), Color.blue(c));
        }

        // The color computed above is the decoration's line color; the dp values are converted to
        // pixels for the current screen.
        TemplateChannelItemDecoration decoration = new TemplateChannelItemDecoration(ResourceUtils.dp2px(1),
                color, ResourceUtils.dp2px(13), ResourceUtils.dp2px(20), ResourceUtils.dp2px(24));
        rvFeed.addItemDecoration(decoration);
        remindHelper.attachVideoScrollListener(rvFeed);

    }

    @OnClick({
            R.id.btn_refresh,

    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Retry reuses the normal refresh path and then hides the network error view.
            case R.id.btn_refresh: {
                doRefresh();
                netError.setVisibility(View.GONE);
                break;
            }
        }
    }

    private void initFeedAdapter() {
        // Created lazily with no data, the first time any feed observer receives a result.
        categoryChannelFeedAdapter = new CategoryChannelFeedAdapter(null, feedStyle, bannerStyle) {

            @Override
            public void convert(FeedViewHolder helper, TemplateFeedWrapper<FeedItem> item) {
                super.convert(helper, item);
                // A show event is reported each time a type 1 card is bound, so scrolling back to
                // a card reports it again. This calls Analytics directly, so unlike addAction it
                // also reports for non-root channels.
                if (item.getType() == 1) {
                    String pos = "null";
                    if (tabItems != null && !tabItems.isEmpty()) {
                        pos = tabItems.get(tabCheckedPos).getTitle();
                    }
                    // For example, channel name "Art" with tab "Music" gives "category_Art_Music";
                    // without tabs the suffix is "null". Tag ids [3, 8] become "3,8".
                    String positon = "category_" + item.getItem().getChannelName() + "_" + pos;
                    Analytics.AnalysisReporter.analyze("activecard", "show", new JsonPair("activeID", "" + item.getItem().getId()), new JsonPair("kindID", item.getItem().getChannelCode()), new JsonPair("position", positon), new JsonPair("tagID", StringUtils.join(CollectionsKt.map(item.getItem().getRelatedCommonTagIds(), tagId -> "" + tagId), ",")));

                }
            }
        };
        rvFeed.setAdapter(categoryChannelFeedAdapter);

        rvFeed.addOnItemTouchListener(new ItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FeedItem feedItem = categoryChannelFeedAdapter.getData().get(position).getItem();
                // A leaderboard tap reports with a "home_" position prefix and then opens the
                // board's own action link.
                if (view.getId() == R.id.layout_leaderboard) {
                    JsonPair[] params = {
                            new JsonPair("activeID", "" + feedItem.getId()),
                            new JsonPair("kindID", feedItem.getChannelCode()),
                            new JsonPair("position", "home_" + feedItem.getChannelName()),
                            new JsonPair("tagID", StringUtils.join(CollectionsKt.map(feedItem.getRelatedCommonTagIds(), tagId -> "" + tagId), ",")),
                            new JsonPair("boardID", "" + feedItem.getBoard().getBoardId())
                    };

                    Analytics.AnalysisReporter.analyze("activecard", "boardclick", params);

                    SchemeHandler.getInstance().handleLink(feedItem.getBoard().getAction(), true, SchemeHandler.FROM_OTHERS);


                } else if (view.getId() == R.id.btn_remind) {
                    //unselect
                    if (feedItem.isHasRemind()) {
                        remindHelper.showCancelRemindDialog(feedItem, adapter);
                    } else if (feedItem.getActivityTime().isAccuracy("YEAR_LONG")) {
                        remindHelper.showCustomTimePicker(feedItem, adapter, position);

                    } else {
                        remindHelper.onRemindClick(feedItem, adapter, position);

                    }

                    // The remind button is disabled for 1 s so repeated taps cannot start several
                    // remind flows.
                    view.setEnabled(false);
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view.setEnabled(true);
                        }

                    }, 1000);
                } else if (view.getId() == R.id.iv_header_avatar || view.getId() == R.id.tv_header_title) {
                    SchemeHandler.getInstance().handleLink(feedItem.getHeader().getAction(), true, SchemeHandler.FROM_OTHERS);
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TemplateFeedWrapper<FeedItem> item = categoryChannelFeedAdapter.getData().get(position);
                // Only type 1 items are reported and opened; taps on other rows do nothing.
                if (item.getItemType() == 1) {

                    FeedItem feed = item.getItem();
                    JsonPair[] params = {
                            new JsonPair("activeID", "" + feed.getId()),
                            new JsonPair("kindID", feed.getChannelCode()),
                            new JsonPair("position", "category_" + item.getItem().getChannelName() + "_" + ((tabItems == null || tabItems.isEmpty()) ? "null" : tabItems.get(tabCheckedPos).getTitle())),
                            new JsonPair("tagID", StringUtils.join(CollectionsKt.map(feed.getRelatedCommonTagIds(), tagId -> "" + tagId), ","))
                    };
                    Analytics.AnalysisReporter.analyze("activecard", "click", params);

                    String action = feed.getAction();
                    SchemeHandler.getInstance().handleLink(action, true, SchemeHandler.FROM_OTHERS);
                }
            }
        });
        categoryChannelFeedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TemplateFeedWrapper<FeedItem> feedInfoItem = categoryChannelFeedAdapter.getData().get(position);
                if (view.getId() == R.id.btn_load) {
                    List<TemplateFeedWrapper<FeedItem>> items = feedInfoItem.getCollapseItems();
                    // In auto-load layouts, the button row is replaced by its collapsed items in
                    // one step.
                    if (Convention.isFeedCollapseAutoLoad(feedStyle.getLayout())) {
                        categoryChannelFeedAdapter.remove(position);
                        categoryChannelFeedAdapter.addData(position, items);
                    } else {
                        // specialFeedPos records where the button row sits, so the special-feed
                        // observers know where to insert or remove rows.
                        specialFeedPos = position;
                        if (items != null && items.size() > 0) {

                            // Cached collapsed items are inserted above the button row and then
                            // cleared, so the next tap fetches from the network. The button row is
                            // removed first only when there are fewer than two special pages.
                            if (specialPages < 2) {
                                categoryChannelFeedAdapter.remove(position);
                            }
                            feedInfoItem.setCollapseItems(null);
                            categoryChannelFeedAdapter.addData(position, items);
                        } else {
                            getSpecialFeedData();
                        }
                    }
                }
            }
        });
        categoryChannelFeedAdapter.setUpFetchEnable(false);
        // Up-fetch stays off until a refresh enables it; the adapter is given start position 10
        // for triggering onUpFetch near the top.
        categoryChannelFeedAdapter.setStartUpFetchPosition(10);
        categoryChannelFeedAdapter.setUpFetchListener(new BaseQuickAdapter.UpFetchListener() {
            @Override
            public void onUpFetch() {
                // Marked as fetching before the request, so onRefresh ignores a pull gesture until
                // the history result arrives.
                categoryChannelFeedAdapter.setUpFetching(true);
                getFeedData(false, true);
            }

        });
        categoryChannelFeedAdapter.setEnableLoadMore(true);
        // The adapter is asked to request the next page 5 items before the end of the list.
        categoryChannelFeedAdapter.setPreLoadNumber(5);

        categoryChannelFeedAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getFeedData(false, false);
            }
        }, rvFeed);
    }

    /**
     * The parameter isRefresh shadows the field of the same name; only the argument is read here.
     */
    public HomeRequest buildFeedRequest(boolean isRefresh, boolean isHistory, int pageForLoadMore, int pageForHistory) {
        HomeRequest.Builder b = new HomeRequest.Builder();

        String selectTag = "";
        // Channel-level pages decide the filter option by the channel code, and category-level
        // pages by the current category's special label. Special-hot gives IMPORTANCE and
        // everything else gives TIME. Other levels set no filter option.
        if (Convention.isChannel(channelInfo.getLevel())) {
            // 兼容一级分类
            if (Convention.isSpecialHot(channelInfo.getCode())) {
                b.setFilterOption("IMPORTANCE");
            } else if (Convention.isSpecialAll(channelInfo.getCode())) {
                b.setFilterOption("TIME");
            } else {
                b.setFilterOption("TIME");
            }
        } else if (Convention.isCategory(channelInfo.getLevel())) {
            if (Convention.isSpecialHot(channelInfo.getCurCategory().getSpecialLabel())) {
                b.setFilterOption("IMPORTANCE");
            } else if (Convention.isSpecialAll(channelInfo.getCurCategory().getSpecialLabel())) {
                b.setFilterOption("TIME");
            } else {
                b.setFilterOption("TIME");
            }
        }

        if (channelTagListAdapter != null) {
            Tag tag = channelTagListAdapter.getSelectedTag();
            // Only tags with a positive id are sent.
            if (tag != null && tag.getId() > 0) {
                selectTag = tag.getName();
                b.setTag(selectTag);
            }
        }
        boolean showBanner = channelInfo.isShowBanner();
        long from = 0;
        // The time window follows the request kind. A refresh starts at 0. A history request ends
        // at curFeedTimestamp. Load-more starts at curFeedTimestamp. So items before and after one
        // refresh anchor never mix.
        if (isRefresh) {
            from = 0;
            b.setStartTime(from);
        } else if (isHistory) {
            from = curFeedTimestamp;
            b.setEndTime(from);
        } else {
            from = curFeedTimestamp;
            b.setStartTime(from);
        }
        b.setTimeOption("ALL_TIME");
        b.setShowBanner(showBanner);
        // Page numbers are one past the last page that produced items. With curPage 2, load-more
        // asks for page 3. With curHistoryPage 0, history asks for page 1 with the history flag
        // set. Banners are requested only on refresh.
        if (isRefresh) {
            b.setPage(1);
        } else {
            if (isHistory) {
                int page = pageForHistory;
                b.setPage(page + 1);
                b.setHistory(true);
                b.setShowBanner(false);
            } else {
                int page = pageForLoadMore;
                b.setPage(page + 1);
                b.setShowBanner(false);
            }

        }
        if (filterHelper != null) {
            // The filter helper may return a different builder, so the result replaces b.
            b = filterHelper.parseRequest(b, filterParams);
        }

        // A selection in the shared tag adapter overrides any tag set above.
        ChannelTagAdapter adapter = sharedViewModel.getTagListAdapter();
        if (adapter != null && adapter.getItemCount() > 0) {
            if (adapter.selectedIndex >= 0) {
                b.setTag(sharedViewModel.getTagListAdapter().getSelectedTag().getName());
            }
        }
        b.setFigureId(channelInfo.getFigureId());
        return b.build();
    }


    public void doRefresh() {

        // isRefresh is set before autoRefresh, so the onRefresh callback takes the refresh branch
        // rather than fetching history.
        isRefresh = true;
        refreshLayout.setEnableRefresh(true);
        refreshLayout.autoRefresh();
    }


    public void getFeedData(boolean isREfresh, boolean isHistory) {
        if (isREfresh) {
            // Every refresh restarts history paging, so history after the new anchor begins from
            // page 1 again.
            curHistoryPage = 0;
        }
        HomeRequest request = buildFeedRequest(isREfresh, isHistory, curPage, curHistoryPage);
        // Nothing is returned here; results arrive through the LiveData observers registered in
        // onCreate.
        channelFeedViewModel.getChannelFeed(feedUrl, request, isREfresh, isHistory);
    }

    @Override
    public void lazyInit() {
        if (!hideFeed) {
            isRefresh = true;
            refreshLayout.setEnableRefresh(true);
            // autoRefresh is posted to run on a later main-loop pass rather than inside lazyInit.
            post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.autoRefresh();
                }
            });

        }
    }

    public void setEnableHistory(boolean enableHistory) {
        // This takes effect when the next refresh or empty-state result sets isRefresh.
        this.enableHistory = enableHistory;
    }

    /**
     * Both events only mark the fragment for a forced refresh; no request starts here.
     */
    @Subscribe
    public void onEvent(ForceRefreshEvent event) {
        setForceRefresh(true);
    }

    @Subscribe
    public void onEvent(Wrapper event) {
        setForceRefresh(true);
    }

    /**
     * Delivered on the main thread. It writes age and class selections into the current filter
     * parameters but does not trigger a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagList event) {
        if (filterParams != null) {
            filterParams.setAge(event.title);
            filterParams.setStudentClasses(event.tags);
        }
    }

    @Override
    public void onFilterAction(int currentFilterIndex) {
        if (!hideFeed) {
            // Only a resumed fragment refreshes at once; otherwise the refresh is deferred through
            // the force-refresh flag.
            boolean isVisable = getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
            if (isVisable) {
                doRefresh();
            } else {
                setForceRefresh(true);

            }
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Request code 101 with result code 1 carries the chosen tab. A tab whose id already
        // exists is selected; an unknown tab is appended.
        if (requestCode == 101 && resultCode == 1 && data != null) {
            UiTabItem tabItem = (UiTabItem) data.getSerializable("intent_param_1");
            if (tabItem != null) {
                int index = -1;
                for (int i = 0; i < tabItems.size(); i++) {
                    UiTabItem item = tabItems.get(i);
                    if (tabItem.getId() == item.getId()) {
                        index = i;
                        break;
                    }
                }
                if (index >= 0) {
                    vpCategory.setCurrentItem(index);
                    return;
                }
                addTab(tabItem);
            }
        }
    }

    /**
     * tabItems is changed in place and the adapter is notified, then the new last page is
     * selected. This needs initTab to have created fragmentPageAdapter.
     */
    private void addTab(UiTabItem item) {
        tabItems.add(item);
        fragmentPageAdapter.notifyDataSetChanged();
        vpCategory.setCurrentItem(tabItems.size() - 1);
    }

    @Override
    public void refreshFilterParams() {
        // When the list belongs to the child pages, every created child gets fresh default filter
        // parameters. Only the entry whose index equals the pager's current item reloads at once;
        // the others are marked for a forced refresh.
        if (!hideFeed) {
            refreshData();
        } else if (fragmentPageAdapter != null) {
            SparseArray fragments = fragmentPageAdapter.getMFragments();
            for (int i = 0; i < fragments.size(); i++) {
                BaseListFragment fragment = (BaseListFragment) fragments.valueAt(i);
                fragment.setFilterParams(filterHelper.generateDefaultParams());
                if (i == vpCategory.getCurrentItem()) {
                    fragment.refreshData();
                } else {
                    fragment.setForceRefresh(true);
                }

            }
        }
    }

    @Override
    public void refreshData() {
        // The null check covers calls while the view is not bound.
        if (refreshLayout != null) {
            isRefresh = true;
            refreshLayout.setEnableRefresh(true);
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Registration is guarded because onCreate also registers this fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        GifLoadingFooter bomFooter = new GifLoadingFooter(getContext());
        bomFooter.setNoMoreDataString(getString(R.string.more_future));
        refreshLayout.setRefreshFooter(bomFooter);
        // A root channel whose shared template has no filters shows the extra shade view.
        if (channelInfo.isRoot()) {
            if (sharedViewModel.getSharedTemplateInfo().getFilters() == null || sharedViewModel.getSharedTemplateInfo().getFilters().size() == 0) {
                extraShade.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelFeedViewModel.feedLiveData.observe(this, new Observer<PageData<FeedItem>>() {
            @Override
            public void onChanged(@Nullable PageData<FeedItem> pageData) {
                List<TemplateFeedWrapper<FeedItem>> itemList = null;
                if (pageData != null) {

                    // Parsing depends on the layout. A collapse layout whose collapsed items are
                    // not yet consumed merges special data into the page. An auto-load collapse
                    // layout parses against the rows already shown. Any other layout parses the
                    // page alone.
                    if (Convention.isFeedCollapse(feedStyle.getLayout()) && !channelFeedViewModel.collapseItemsConsumed) {
                        itemList = channelFeedViewModel.parseFeedItem(pageData, false);
                        itemList = channelFeedViewModel.consumeSpecialFeedData(itemList, pageData);
                    } else if (Convention.isFeedCollapseAutoLoad(feedStyle.getLayout())) {
                        itemList = channelFeedViewModel.parseCollapseFeedAutoLoad(categoryChannelFeedAdapter.getData(), pageData, true, false);
                    } else {
                        itemList = channelFeedViewModel.parseFeedItem(pageData, false);
                    }

                    // curPage advances only when the page produced items, so an empty page is
                    // requested again under the same number.
                    if (itemList != null && itemList.size() > 0) {
                        curPage = pageData.getPage();
                    }

                    if (categoryChannelFeedAdapter == null) {
                        initFeedAdapter();
                    }
                    if (itemList != null) {
                        categoryChannelFeedAdapter.addData(itemList);
                    }
                }

                if (pageData != null) {
                    // At or past the last page, with rows showing, a no-more footer is added and
                    // adapter load-more is switched off.
                    if ((pageData.getPage() >= pageData.getTotalPages()) && categoryChannelFeedAdapter.getData().size() > 0) {
                        //                        可以加一个‘没有更多了’的头部或底部
                        categoryChannelFeedAdapter.addNoMoreFooter(rvFeed, R.layout.all_future_template_feed_footer);
                        categoryChannelFeedAdapter.setEnableLoadMore(false);
                    }
                }
                // Loading and up-fetch states are cleared on every delivery, even when pageData is
                // null.
                categoryChannelFeedAdapter.loadMoreComplete();
                categoryChannelFeedAdapter.setUpFetching(false);
            }
        });
        channelFeedViewModel.feedLiveDataRefresh.observe(this, new Observer<PageData<FeedItem>>() {
            @Override
            public void onChanged(@Nullable PageData<FeedItem> feedPageData) {
                // A refresh result always ends the refresh animation; a null result only clears
                // the up-fetching state.
                refreshLayout.finishRefresh(0);
                if (feedPageData == null) {
                    categoryChannelFeedAdapter.setUpFetching(false);

                } else {
                    curSpecialPage = 1;
                    // The server timestamp becomes the anchor for later load-more and history
                    // requests.
                    curFeedTimestamp = feedPageData.getTimestamp();
                    if (categoryChannelFeedAdapter != null) {
                        categoryChannelFeedAdapter.removeAllFooterView();
                    }
//                    历史时间筛选禁用下拉刷新
                    if (filterHelper != null && filterHelper.isTimeFilter()) {
                        refreshLayout.setEnableRefresh(false);
                    } else {
                        refreshLayout.setEnableRefresh(true);
                    }
                    // A page counts as having data if either the normal list or the special list
                    // is non-empty.
                    boolean hasData = (feedPageData.getList() != null && feedPageData.getList().size() > 0) || (feedPageData.getSpecialList() != null && feedPageData.getSpecialList().size() > 0);
                    List<TemplateFeedWrapper<FeedItem>> itemList = null;
                    if (hasData) {
                        curPage = feedPageData.getPage();
                        if (Convention.isFeedCollapse(feedStyle.getLayout()) && !channelFeedViewModel.collapseItemsConsumed) {
                            itemList = channelFeedViewModel.parseCollapseFeedItem(feedPageData, false, true);
                            // specialPages is kept for the btn_load handler, which removes the
                            // button row only when there are fewer than two.
                            specialPages = feedPageData.getSpecialTotalPages();
                        } else if (Convention.isFeedCollapseAutoLoad(feedStyle.getLayout())) {
                            itemList = channelFeedViewModel.parseCollapseFeedAutoLoad(null, feedPageData, true, false);
                        } else {
                            itemList = channelFeedViewModel.parseFeedItem(feedPageData, false);
                        }
                    }
                    if (categoryChannelFeedAdapter == null) {
                        initFeedAdapter();
                    }
                    hideNoData();
                    // An empty result clears the list and shows the empty state chosen by the data
                    // type.
                    if (itemList == null || itemList.size() == 0) {
                        categoryChannelFeedAdapter.setNewData(null);
                        parseNoData(feedPageData.getDataType(), true);
                    } else {
                        // With history enabled, the next pull fetches older items instead of
                        // refreshing.
                        isRefresh = !enableHistory;
                        // RECOMMEND data gets a type 3 row prepended and pull-to-refresh disabled;
                        // other data may get the history separator.
                        if (feedPageData.getDataType().equalsIgnoreCase("RECOMMEND")) {
                            itemList.add(0, new TemplateFeedWrapper<>(3, null));
                            refreshLayout.setEnableRefresh(false);
                        } else {
                            checkHistorySeparator(itemList);
                        }

                        categoryChannelFeedAdapter.setNewData(itemList);

                        if ((feedPageData.getPage() >= feedPageData.getTotalPages()) && categoryChannelFeedAdapter.getData().size() > 0) {
                            //                        可以加一个‘没有更多了’的头部或底部
                            categoryChannelFeedAdapter.addNoMoreFooter(rvFeed, R.layout.all_future_template_feed_footer);
                        }

                        // Automatic history loading runs only for currentQuery data, without a
                        // time filter and with history enabled. Marking the adapter as up-fetching
                        // first blocks pull gestures during the 300 ms wait and the request that
                        // follows.
                        if (itemList.size() > 0 && feedPageData.getDataType().equalsIgnoreCase("currentQuery") && (filterHelper == null || !filterHelper.isTimeFilter()) && enableHistory) {

                            categoryChannelFeedAdapter.setUpFetchEnable(true);
                            categoryChannelFeedAdapter.setUpFetching(true);
                            int timespan = 300;
                            rvFeed.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getFeedData(false, true);
                                }

                            }, timespan);

                        } else {
                            categoryChannelFeedAdapter.setUpFetchEnable(false);
                            categoryChannelFeedAdapter.setUpFetching(false);

                        }
//                    滚动到顶部
                        rvFeed.scrollToPosition(0);
                    }
                }
            }
        });
        channelFeedViewModel.feedLiveDataHistory.observe(this, new Observer<PageData<FeedItem>>() {
            @Override
            public void onChanged(@Nullable PageData<FeedItem> feedPageData) {

                // History results end the refresh animation in every case.
                refreshLayout.finishRefresh(0);
                if (feedPageData != null) {
                    List<TemplateFeedWrapper<FeedItem>> itemList = channelFeedViewModel.parseFeedItem(feedPageData, false);
                    if (itemList != null && itemList.size() > 0) {
                        // curHistoryPage advances only for pages that produced items.
                        curHistoryPage = feedPageData.getPage();
                    }
                    // The toast is shown for a null list, or for an empty list from a user pull
                    // (those start only when the adapter is not up-fetching). This path returns
                    // early.
                    if(itemList == null || (itemList.size()== 0 && isUserFetchUp && !categoryChannelFeedAdapter.isUpFetching())){
                        AppUtils2.showToast(ResourceUtils.getString(R.string.no_more_history));
                        return;
                    }

                    hideNoData();
                    if (itemList.size() == 0) {
                        if (categoryChannelFeedAdapter != null && categoryChannelFeedAdapter.getItemCount() == 0) {
                            parseNoData(feedPageData.getDataType(), true);
                        }
                    }

                    // The separator is added before the count below, so it is included in the
                    // shift. For example, specialFeedPos 12 with 5 prepended rows becomes 17,
                    // keeping it on the same button row.
                    checkHistorySeparator(itemList);
                    if (specialFeedPos >= 0) {
                        specialFeedPos += itemList.size();
                    }

                    if (categoryChannelFeedAdapter == null) {
                        initFeedAdapter();
                    }

                    // History loading stops on an empty page or at the last page.
                    if (itemList.size() == 0 || feedPageData.getPage() >= feedPageData.getTotalPages()) {
                        categoryChannelFeedAdapter.setUpFetchEnable(false);
                    }

                    // Into an empty list, history is shown with a footer and scrolled to its last
                    // row. Otherwise rows are prepended to the adapter's backing list and only the
                    // inserted range is notified.
                    if (categoryChannelFeedAdapter.getItemCount() == 0) {
                        categoryChannelFeedAdapter.setNewData(itemList);
                        categoryChannelFeedAdapter.addNoMoreFooter(rvFeed, R.layout.all_future_template_feed_footer);
                        rvFeed.scrollToPosition(itemList.size() - 1);
                    } else if (itemList.size() > 0) {

                        List<TemplateFeedWrapper<FeedItem>> simpleFeeds = categoryChannelFeedAdapter.getData();
                        simpleFeeds.addAll(0, itemList);
                        categoryChannelFeedAdapter.notifyItemRangeInserted(0, itemList.size());
                    }
                }

                categoryChannelFeedAdapter.setUpFetching(false);
                CategoryChannelFragment.this.isUserFetchUp = false;
            }
        });
        channelFeedViewModel.errorLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer errorCode) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore(true);
                // Error code 0 shows the network error view, and code 1 clears the up-fetching
                // state; any other code only stops both animations.
                if (errorCode == 0) {
                    netError.setVisibility(View.VISIBLE);
                }
                if (errorCode == 1) {
                    categoryChannelFeedAdapter.setUpFetching(false);
                }

            }
        });
        channelFeedViewModel.feedSpecialLiveData.observe(this, new Observer<PageData<FeedItem>>() {
            @Override
            public void onChanged(@Nullable PageData<FeedItem> feedPageData) {
                if (feedPageData != null) {
                    // Recording the delivered page makes the next getSpecialFeedData call ask for
                    // the page after it.
                    curSpecialPage = feedPageData.getPage();
                    List<TemplateFeedWrapper<FeedItem>> itemList = channelFeedViewModel.parseCollapseFeedItemMore(feedPageData);
                    if (itemList != null && itemList.size() > 0) {
                        // The button row at specialFeedPos stops loading. It is removed when
                        // nothing came back or this was the last page. New items are inserted at
                        // its position: for example, with the row at 8 and 4 items, the items fill
                        // 8 to 11 and the row moves to 12.
                        categoryChannelFeedAdapter.getData().get(specialFeedPos).setLoading(false);
                        categoryChannelFeedAdapter.notifyItemChanged(specialFeedPos);
                    }
                    if (itemList == null || itemList.size() == 0 || (feedPageData.getPage() >= feedPageData.getTotalPages())) {
                        categoryChannelFeedAdapter.remove(specialFeedPos);
                    }
                    if (itemList != null && itemList.size() > 0) {
                        categoryChannelFeedAdapter.addData(specialFeedPos, itemList);
                    }
                }
            }

        });
        channelFeedViewModel.errorSpecialLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String errorMsg) {
                // On failure the button row leaves its loading state so it can be tapped again.
                categoryChannelFeedAdapter.getData().get(specialFeedPos).setLoading(false);
                categoryChannelFeedAdapter.notifyItemChanged(specialFeedPos);
            }
        });
// remind info
        remindHelper.remindViewModel.remindTimeInfo.observe(this, new Observer<RemindInfo>() {
            @Override
            public void onChanged(@Nullable RemindInfo remindInfo) {
                // Each calendar remind in the result updates the matching rows in the feed
                // adapter, together with the series info.
                List<CalendarRemind> reminds = (List) remindInfo.items;
                if (reminds != null) {
                    for (CalendarRemind r : reminds) {
                        remindHelper.updateRemindState(categoryChannelFeedAdapter, r, remindInfo.series);
                    }
                }
            }
        });
        // remind detail
        remindHelper.remindViewModel.saveFailure.observe(this, new Observer<RemindDetail>() {
            @Override
            public void onChanged(@Nullable RemindDetail remindDetail) {
                // A failed save clears the remind flags that were set on matching rows.
                remindHelper.clearRemindFlags(categoryChannelFeedAdapter, remindDetail);
            }
        });
        // remind base
        remindHelper.remindViewModel.removedRemind.observe(this, new Observer<RemindBase>() {
            @Override
            public void onChanged(@Nullable RemindBase remindBase) {
                // A removed remind is stripped from the rows that carry it.
                remindHelper.removeRemindFromItems(categoryChannelFeedAdapter, remindBase);
            }
        });
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onViewCreated registers again only when the fragment is not already registered.
        EventBus.getDefault().unregister(this);
    }

    private void getSpecialFeedData() {
        // Only the first extend source of the shared template is used. The request is built like a
        // load-more: startTime curFeedTimestamp, page curSpecialPage + 1 (page 2 right after a
        // refresh). With no extend sources nothing is sent.
        List<String> extendSources = sharedViewModel.getSharedTemplateInfo().getFeeds().getExtendSources();
        if (extendSources != null && extendSources.size() > 0) {
            String sourceUrl = extendSources.get(0);
            boolean isRefresh = false;
            boolean isHistory = false;
            channelFeedViewModel.getChannelSpecialFeed(sourceUrl, buildFeedRequest(isRefresh, isHistory, curSpecialPage, 0));
        }
    }

    /**
     * Returns the visible child page when tabs exist, otherwise this fragment.
     */
    private BaseListFragment getCurFragment() {

        BaseListFragment fragment = this;
        if (fragmentPageAdapter != null && fragmentPageAdapter.getCount() > 0) {
            fragment = (BaseListFragment) fragmentPageAdapter.getFragment(vpCategory.getCurrentItem());
        }
        return fragment;
    }

    @Override
    public boolean onBackPressedSupport() {
        // The filter widget gets the first chance to consume back. Otherwise the return is
        // reported, and false lets the default back handling run.
        if (filters.handleBackPress()) {
            return true;
        } else {
            addAction(pageType, "returnclick", getIDKv());
            return false;
        }

    }

    private void hideNoData() {
        noData.setVisibility(View.GONE);
    }

    /**
     * Chooses the empty-state image and text, and resets isRefresh. HISTORY data uses
     * !enableHistory and re-enables pulling. un_open data uses true. Any other type uses true when
     * isFilter is set, which every call here passes, and !enableHistory otherwise.
     */
    private void parseNoData(String filterDataType, boolean isFilter) {
        noData.setVisibility(View.VISIBLE);
        if ("HISTORY".equalsIgnoreCase(filterDataType)) {
            noDataIcon.setImageResource(R.drawable.all_future_empty_view_history);
            noDataDesc.setText(ResourceUtils.getString(R.string.no_data_history));
            isRefresh = !enableHistory;
            refreshLayout.setEnableRefresh(true);

        } else if ("un_open".equalsIgnoreCase(filterDataType)) {
            noDataIcon.setImageResource(R.drawable.all_future_empty_view_preparing);
            noDataDesc.setText(ResourceUtils.getString(R.string.all_future_data_preparing));
            isRefresh = true;


        } else {

            noDataIcon.setImageResource(R.drawable.all_future_empty_view);
            noDataDesc.setText(ResourceUtils.getString(R.string.no_data_filter));
            if (isFilter) {
                isRefresh = true;
            } else {
                isRefresh = !enableHistory;
            }
        }

    }

    /**
     * Scans type 1 rows from the top while they are history items and stops at the first
     * non-history one; other types are skipped. For example, [history, history, current] gives
     * index 2 and becomes [history, history, separator, current]. When the first type 1 row is not
     * history, the index stays -1 and nothing is inserted.
     */
    private Boolean checkHistorySeparator(List<TemplateFeedWrapper<FeedItem>> data) {
        if (historySeparatorInserted) {
            return false;
        }
        if (data == null || data.size() == 0) {
            return false;
        }
        int historyIndex = -1;
        for (int i = 0; i < data.size(); i++) {
            TemplateFeedWrapper<FeedItem> item = data.get(i);
            if (item.getType() == 1) {
                if (item.getItem().isHistory()) {
                    historyIndex = i + 1;
                } else {
                    break;
                }
            }

        }
        // The separator is inserted only if the adapter already shows data. On the refresh path
        // that is the list from before setNewData.
        if (historyIndex >= 0 && categoryChannelFeedAdapter.getData() != null && categoryChannelFeedAdapter.getData().size() > 0) {
            //只拆分包头上的历史消息
            TemplateFeedWrapper<FeedItem> separator = new TemplateFeedWrapper<>(7);
            data.add(historyIndex, separator);
            historySeparatorInserted = true;
            return true;
        }
        return false;

    }
    /**
     * Analytics key-value pair identifying the channel by its code.
     */
    private JsonPair getIDKv(){
        return new JsonPair("kindID", channelInfo.getCode());
    }
    /**
     * Events are dropped for non-root channels.
     */
    private void addAction(String page, String action, JsonPair... jsonPairs) {
        if (channelInfo.isRoot()) {
            Analytics.AnalysisReporter.analyze(page, action, jsonPairs);
        }

    }

    @Override
    public int getErrorId() {
        return 0;
    }

    /**
     * Resource ids that this fragment reports through its overrides of BaseListFragment's id
     * getters.
     */
    @Override
    public int getFeedId() {
        return R.id.rv_feed;
    }

    @Override
    public int getFilterId() {
        return R.id.filters;
    }

    @Override
    public int getLayoutId() {
        return R.layout.all_future_category_fragment_1;
    }

    @Override
    public int getTabId() {
        return R.id.tab_indicator;
    }

    @Override
    public int getTagId() {
        return R.id.rv_tag;
    }

    @Override
    public int getTopBarId() {
        return R.id.topbar_area;
    }
}
