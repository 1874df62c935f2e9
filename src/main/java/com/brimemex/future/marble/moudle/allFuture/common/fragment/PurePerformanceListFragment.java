/*
 * Shows a vertical list of activity entries inside a refresh layout that supports pull-to-refresh
 * and load-more. onCreate reads a type and an item id from the arguments. initViews then builds
 * the list: layout manager, group dividers, an adapter that starts without data, the refresh and
 * load-more callbacks, and a touch listener. Tapping a row opens the activity's detail page.
 * Tapping its leaderboard part opens the board list page, and tapping its remind button shows a
 * toast. Both page opens go through AllFutureH5Activity using the channel code of the row's
 * ActivityInfo.
 */
package com.brimemex.future.marble.moudle.allFuture.common.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.viewgroup.smartRefreshLayout.SimpleRefreshLayout;
import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5Activity;

import app.feed.adapter.MediaTypeAdapter;
import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.listener.ItemClickListener;
import app.allfuture.common.paging.ActivityInfo;
import app.allfuture.common.paging.ListEntry;
import app.future.view.GroupDividerItemDecoration;
import app.base.fragment.ActivityHost;
import app.base.fragment.BaseFragment;
import app.util4.AppUtils2;
import app.util.ResourceUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class PurePerformanceListFragment extends BaseFragment implements ActivityHost {
    @BindView(R.id.performances)
    public RecyclerView performances;

    @BindView(R.id.refreshLayout)
    public SimpleRefreshLayout refreshLayout;
    public MediaTypeAdapter adapter;
    public int type;
    public int itemId;
    public int page = 1;

    @BindView(R.id.no_data_view)
    public LinearLayout noDataView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type and itemId keep their default of 0.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            // The id is stored in the arguments as a long and narrowed to int, so only its low 32
            // bits are kept.
            itemId = (int) getArguments().getLong("id");
        }
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {

        performances.setLayoutManager(new LinearLayoutManager(getContext()));
        // Divider sizes are given in dp and converted to pixels for the current screen density
        // before they reach the decoration.
        performances.addItemDecoration(new GroupDividerItemDecoration(ResourceUtils.dpToPxInt(1),
                ResourceUtils.getColor2(R.color.color_3975f6_ALPHA), ResourceUtils.dpToPxInt(20.5f),
                ResourceUtils.dpToPxInt(18), ResourceUtils.dpToPxInt(24), null));

        // The adapter is created with no data list. Rows appear only once data is set on it.
        adapter = new MediaTypeAdapter(null);
        performances.setAdapter(adapter);

        // Pull-to-refresh is routed to refreshData and the load-more gesture to loadMore, so list
        // loading belongs in those two methods.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });

        performances.addOnItemTouchListener(new ItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (view.getId() == R.id.btn_remind) {
                    // the remind feature is still in development
                    AppUtils2.showToast(getString(R.string.in_developing));
                } else if (view.getId() == R.id.layout_leaderboard) {
                    // The position indexes the fragment's adapter data, and the element is cast
                    // unchecked to ListEntry<ActivityInfo>. Any other element type at that
                    // position would throw ClassCastException here.
                    ListEntry<ActivityInfo> entry = (ListEntry<ActivityInfo>) PurePerformanceListFragment.this.adapter.getData().get(position);
                    ActivityInfo info = entry.getItem();
                    // The leaderboard page opens only when the entry carries activity info that
                    // has a board. Otherwise the tap does nothing.
                    if (info != null && info.getBoard() != null) {
                        AllFutureH5Activity.actionStartList(getContext(),
                                info.getChannelCode(), info.getBoard().getBoardId(), 0);
                    }
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //go to detail
                ListEntry<ActivityInfo> entry = (ListEntry<ActivityInfo>) PurePerformanceListFragment.this.adapter.getData().get(position);
                ActivityInfo info = entry.getItem();
                // Opens the detail page with the activity's channel code and id. The trailing
                // argument is 0, as in the leaderboard call.
                AllFutureH5Activity.actionStartDetail(getContext(), info.getChannelCode(), info.getId(), 0);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    public void refreshData() {

    }

    public void loadMore() {

    }

    @Override
    public int getLayoutId() {
        // The inflated layout must contain the performances, refreshLayout and no_data_view ids,
        // because the generated binding requires all three and throws if any is missing.
        return R.layout.fragment_all_future_pure_performance_list;
    }
}
