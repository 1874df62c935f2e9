/*
 * Shows a paged, pull-to-refresh list of festival activity entries for one country and date,
 * inside a fragment whose first load is deferred to lazyLoad. onCreate reads the country and date
 * arguments and subscribes two observer objects to the view model's history and newer feeds before
 * any request is made. lazyLoad, refresh and load-more all request data through the same loadFeed
 * call, with different flags and page numbers. setupAdapter and reportLastVisibleItem are static
 * and take the fragment as a parameter. Taps open detail or leaderboard pages, and each scroll
 * stop publishes the last visible entry to the view model.
 */
package com.brimemex.future.marble.moudle.allFuture.festival;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.viewgroup.smartRefreshLayout.SimpleRefreshLayout;
import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5Activity;
import com.brimemex.future.marble.moudle.allFuture.common.myview.MyLinearLayoutManager;

import app.json.JsonUtils;
import app.util.ResourceUtils;
import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.listener.ItemClickListener;
import app.allfuture.common.paging.ActivityEntry;
import app.allfuture.common.paging.BoardInfo;
import app.allfuture.common.paging.Country;
import app.future.view.GroupDividerItemDecoration;
import app.festival.ChannelCardListObserver;
import app.festival.ChannelCardRefreshObserver;
import app.festival.FestivalFeedAdapter;
import app.festival.FestivalViewModel;
import app.base.fragment.LazyFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import androidx.lifecycle.ViewModelProvider;

@Deprecated
public class ChannelCardFragment extends LazyFragment {
    /**
     * Filled by ChannelCardFragment_ViewBinding from the inflated layout and set back to null on
     * unbind.
     */
    @BindView(R.id.rv_items)
    public RecyclerView rvItems;
    @BindView(R.id.refreshLayout)
    public SimpleRefreshLayout refreshLayout;

    /**
     * Read from the "country" argument; every loadFeed call dereferences its id, so the argument
     * must be supplied.
     */
    public Country country;
    /**
     * Null until setupAdapter runs; the click and scroll handlers read this field rather than
     * their callback parameters.
     */
    public FestivalFeedAdapter adapter;
    public FestivalViewModel viewModel;
    /**
     * Nothing in this class advances it, and load-more asks for loadMorePage + 1, so with the
     * initial 1 a load-more requests page 2.
     */
    public int loadMorePage = 1;

    /**
     * Starts at 0, so the first pull-to-refresh requests page 1.
     */
    public int refreshPage = 0;
    public String date;

    @Override
    public int getLayoutId() {
        return R.layout.all_future_fragment_channel_card;
    }

    /**
     * Intentionally empty; the first request is made in lazyLoad instead.
     */
    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void lazyLoad() {
        // Initial request for page 1. Its flag pair (false, true) sets it apart from refresh
        // (true, false) and load-more (false, false).
        viewModel.loadFeed(country.getId(), date, false, true, 1);
    }

    /**
     * Observers are attached here with the fragment as lifecycle owner, before lazyLoad issues its
     * first request, so the first result is delivered to them. ViewModelProvider(this) scopes the
     * view model to this fragment, so each page gets its own instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            country = (Country) getArguments().getSerializable("country");
            date = getArguments().getString("date");
        }
        viewModel = new ViewModelProvider(this).get(FestivalViewModel.class);
        viewModel.historyLiveData.observe(this, new ChannelCardListObserver(this));
        viewModel.newerLiveData.observe(this, new ChannelCardRefreshObserver(this));
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        if (!isInit) return;
        // reportLastVisibleItem casts the layout manager to LinearLayoutManager, so whatever is
        // set here must be one.
        rvItems.setLayoutManager(new MyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Divider sizes are given in dp and converted to pixels for the current screen density.
        rvItems.addItemDecoration(new GroupDividerItemDecoration(
                ResourceUtils.dpToPxInt(1f),
                ResourceUtils.getColor2(R.color.color_3975f6_ALPHA),
                ResourceUtils.dpToPxInt(20.5f),
                ResourceUtils.dpToPxInt(18f),
                ResourceUtils.dpToPxInt(24f),
                null
        ));
        rvItems.addOnItemTouchListener(new ItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.layout_leaderboard:
                        // Reads the fragment's adapter field, not the callback parameter. Its data
                        // is assumed to hold ActivityEntry items, indexed by position.
                        ActivityEntry activity2 = ((List<ActivityEntry>)ChannelCardFragment.this.adapter.getData()).get(position);
                        // A leaderboard tap does nothing when the entry has no board.
                        BoardInfo board = activity2.getBoard();
                        if(board != null){
                            AllFutureH5Activity.actionStartList(getContext(), "festival",
                                    board.getBoardId(), 0);
                        }
                        break;
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The whole entry is serialized to JSON and passed along with its id to the detail
                // page.
                ActivityEntry activity2 = ((List<ActivityEntry>)ChannelCardFragment.this.adapter.getData()).get(position);
                AllFutureH5Activity.actionStartDetailWithInfo(getContext(), "festival",
                        activity2.getId(), 0, JsonUtils.toJson(activity2));
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Both callbacks go through the same loadFeed call and differ only in the flags
                // and page number.
                viewModel.loadFeed(country.getId(), date, false, false, loadMorePage + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                adapter.getData();
                viewModel.loadFeed(country.getId(), date, true, false, refreshPage + 1);
            }
        });
        rvItems.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Reporting only when scrolling settles avoids publishing a value on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportLastVisibleItem(ChannelCardFragment.this);
                }
            }
        });
    }

    /**
     * Looks up the last visible position and publishes the adapter item at that position through
     * selectedItemLiveData. Because setValue is used, this must run on the main thread, which
     * holds for the scroll callback that calls it.
     */
    public static void reportLastVisibleItem(ChannelCardFragment channelCardFragment) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) channelCardFragment.rvItems.getLayoutManager();
        if(layoutManager != null){
            int position = layoutManager.findLastVisibleItemPosition();
            channelCardFragment.viewModel.selectedItemLiveData.setValue((ActivityEntry) channelCardFragment.adapter.getItem(position));
        }
    }

    /**
     * Builds a new adapter for the given rows and country and replaces any adapter already on the
     * list. The empty view is sized to the refresh layout's current height, with -1 meaning match
     * parent for the width, so it fills the visible area; before layout that height is 0.
     */
    public static void setupAdapter(ChannelCardFragment channelCardFragment, List data) {
        channelCardFragment.adapter = new FestivalFeedAdapter(data, channelCardFragment.country);
        channelCardFragment.rvItems.setAdapter(channelCardFragment.adapter);
        View emptyView = LayoutInflater.from(channelCardFragment.getContext()).inflate(R.layout.all_future_empty_list_view, null);
        emptyView.setLayoutParams(new FrameLayout.LayoutParams(-1, channelCardFragment.refreshLayout.getHeight()));
        channelCardFragment.adapter.setEmptyView(emptyView);
    }
}
