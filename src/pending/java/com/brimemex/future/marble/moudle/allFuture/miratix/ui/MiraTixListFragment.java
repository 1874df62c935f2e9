/*
 * Shows a grouped, paged timeline for one tag in a fragment that loads lazily. onCreate reads
 * subChannel and tag from its arguments, gets a TimelinePresenter and attaches four observers for
 * refreshed, appended, header and inserted results. lazyLoad sends the first request.
 * Pull-to-refresh reloads history from the current time, and load-more asks for the page that
 * starts in the month after the last listed activity ends. Tapping a row opens an activity's
 * details or expands a collapsed group in place.
 */
package com.brimemex.future.marble.moudle.allFuture.miratix.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.viewgroup.smartRefreshLayout.SimpleRefreshLayout;
import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5Activity;
import com.brimemex.future.marble.moudle.allFuture.common.myview.MyLinearLayoutManager;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Tag;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.util.ResourceUtils;
import app.base.fragment.LazyFragment;
import app.client.marble.future.module.allfuture.common.adapter.recycler.base.BaseListAdapter;
import app.client.marble.future.module.allfuture.common.adapter.recycler.base.listener.ItemClickListener;
import app.api.ChannelApi;
import app.allfuture.common.paging.ActivityInfo;
import app.allfuture.common.paging.BoardInfo;
import app.allfuture.common.paging.ListEntry;
import app.future.view.GroupDividerItemDecoration;
import app.net.request.HotCityService;
import app.calendar.reminder.DateUtils;
import app.miratix.list.ArtistAppendObserver;
import app.miratix.list.ArtistListObserver;
import app.miratix.list.ListInsertObserver;
import app.miratix.list.MiraTixHeaderObserver;
import app.miratix.list.adapter.MiraTixListAdapter;
import app.timeline.history.TimelinePresenter;
import app.timeline.history.TimelineVarietyCallback;
import app.json.JsonUtils;
import app.util4.AppUtils2;

import java.util.Calendar;
import java.util.List;
import java.util.ListIterator;

public class MiraTixListFragment extends LazyFragment {
    @BindView(R.id.rv_items)
    public RecyclerView rvItems;
    @BindView(R.id.refreshLayout)
    public SimpleRefreshLayout refreshLayout;
    public TimelinePresenter viewModel;
    public int subChannel;
    public Tag tag;
    /**
     * Click handlers and load-more read rows from this adapter, so it must be set before the list
     * can be used.
     */
    public MiraTixListAdapter adapter;
    public ListEntry listEntry;

    /**
     * Left empty; the first request is sent from lazyLoad instead.
     */
    @Override
    public void loadData(Bundle bundle) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.all_future_fragment_channel_card;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // When needsLoad is false, no layout manager, divider or listeners are installed.
        if (!needsLoad) {
            return;
        }
        rvItems.setLayoutManager(new MyLinearLayoutManager(getContext(), 1, false));
        // Sizes are converted from dp to pixels so the divider scales with screen density.
        rvItems.addItemDecoration(new GroupDividerItemDecoration(ResourceUtils.dpToPxInt(1f),
                ResourceUtils.getColor2(R.color.color_3975f6_ALPHA), ResourceUtils.dpToPxInt(20.5f), ResourceUtils.dpToPxInt(18), ResourceUtils.dpToPxInt(24), null));
        rvItems.addOnItemTouchListener(new ItemClickListener() {
            @Override
            public void onItemClick(BaseListAdapter adapter, View view, int position) {
                // Reads from the fragment's adapter field; the callback's adapter parameter has
                // the same name but is not used here. Type 1 rows hold an ActivityInfo.
                ListEntry groupEntry = MiraTixListFragment.this.adapter.getData().get(position);
                if (groupEntry.getItemType() == 1) {
                    // Passes the activity id together with the whole item serialized to JSON.
                    AllFutureH5Activity.actionStartDetailWithInfo(getContext(), "variety",((ActivityInfo) groupEntry.getItem()).getId(),0, JsonUtils.toJsonString(groupEntry.getItem()));
                } else if (groupEntry.getItemType() == 2) {
                    // expand the collapsed group in place
                    BaseListAdapter mAdapter = MiraTixListFragment.this.adapter;
                    // Type 2 is a collapsed group row whose hidden items come from
                    // getCollapseItems.
                    ListEntry e = (ListEntry) mAdapter.getData().get(position);
                    if (e.getItemType() == 2) {
                        mAdapter.remove(position);
                        // The group row is replaced by its items at the same position. A group at
                        // position 3 holding 4 items becomes rows 3 to 6, and each later row moves
                        // down by 3.
                        mAdapter.addData(position, e.getCollapseItems());
                    }
                }
            }

            @Override
            public void onItemChildClick(BaseListAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btn_remind) {
                    // The remind button only shows a toast.
                    AppUtils2.showFormattedToast(R.string.in_developing);
                }
                if(view.getId()==R.id.layout_leaderboard){
                    ListEntry groupEntry = MiraTixListFragment.this.adapter.getData().get(position);
                    // Assumes a row with a leaderboard view holds an ActivityInfo; nothing opens
                    // when it has no board.
                    ActivityInfo info = (ActivityInfo) groupEntry.getItem();
                    BoardInfo boardInfo = info.getBoard();
                    if (boardInfo != null) {
                        AllFutureH5Activity.actionStartList(getContext(), "variety",boardInfo.getBoardId(),0);
                    }
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always reloads history up to the current time, whatever is already
                // listed.
                viewModel.loadHistory(tag, DateUtils.now());
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                long timeMillis = 0;
                List<ListEntry> data = adapter.getData();
                if (data != null) {
                    // Walks backwards from the end to find the last activity row, skipping group
                    // rows.
                    ListIterator<ListEntry> iterator = data.listIterator(data.size());
                    while (iterator.hasPrevious()) {
                        ListEntry e = iterator.previous();
                        if (e.getItemType() == 1) {
                            // next page starts on the first day of the month after the last activity ends
                            ActivityInfo info = (ActivityInfo) e.getItem();
                            // The next page starts on day 1 of the month after the end time,
                            // keeping its time of day. An end on the 20th gives the 1st of the
                            // next month. An end on the 31st is first clamped by add to the last
                            // day of the next month, then moved to the 1st of that month.
                            long endTime = DateUtils.parseTimeMillis(info.getActivityTime().getEndTime(), true);
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(endTime);
                            calendar.add(Calendar.MONTH, 1);
                            calendar.set(Calendar.DATE, 1);
                            timeMillis = calendar.getTimeInMillis();
                            viewModel.loadRecent(tag, timeMillis, false);
                            // Returns right away so the fallback request below is not also sent.
                            return;
                        }
                    }
                }
                // Only reached when no activity row was found, so timeMillis is still 0 and paging
                // starts from the current time.
                if (timeMillis==0) {
                    timeMillis = DateUtils.now();
                }
                viewModel.loadRecent(tag, timeMillis, false);
            }
        });
    }

    @Override
    public void lazyLoad() {
        // Subchannel 0 together with a tag whose id is 0 fetches "variety" channel data directly.
        // A null tag falls to the else branch.
        if (subChannel==0&&tag!=null&&tag.getId()==0) {
            HotCityService service = viewModel.service;
            // The callback gets the presenter, subchannel, tag and the current time.
            TimelineVarietyCallback callback = new TimelineVarietyCallback(viewModel, subChannel, tag, DateUtils.now());
            service.subscribe(service.mRepositoryManager.obtainService(ChannelApi.class).getChannelData("variety"), callback);
        }else {
            // The last argument is true here but false in load-more.
            viewModel.loadRecent(tag, DateUtils.now(),true);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, so a missing subchannel counts as 0 in
            // lazyLoad.
            subChannel = bundle.getInt("sub_channel");
            tag = (Tag) bundle.getSerializable("tag");
        }
        // Scoped to this fragment, so the presenter and its LiveData survive configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(TimelinePresenter.class);
        // Each observer is tied to this fragment's lifecycle, so it gets updates only while the
        // fragment is active and is removed when the fragment is destroyed.
        viewModel.refreshGroups.observe(this, new ArtistListObserver(this));
        viewModel.loadMoreGroups.observe(this, new ArtistAppendObserver(this));
        viewModel.varietyLive.observe(this,new MiraTixHeaderObserver(this));
        viewModel.eventsLive.observe(this, new ListInsertObserver(this));
    }
}
