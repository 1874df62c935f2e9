/*
 * Shows a concert list with city, time and sort filters, a top-concerts header and an optional
 * location row above concerts that load page by page. One items list, shared with
 * ConcertMainAdapter and used as a lock, holds every row: the code keeps a type-3 row at index 0,
 * a type-5 row at index 1, and wraps each concert as type 4. The view model's LiveData observers
 * edit items and notify the adapter, and LocationHelper's city data starts a top-concerts request
 * and a list refresh. City, time and location changes call refreshList, which scrolls to the top
 * and calls smartRefresh.h(); the layout's onRefresh listener clears the rows and requests data
 * with a ConcertQuery built from the current filters.
 */
package com.brimemex.future.marble.moudle.allFuture.concert;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import base.utils.ResUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.viewgroup.smartRefreshLayout.SimpleRefreshLayout;
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity;
import com.brimemex.future.marble.moudle.allFuture.common.activity.CommonSearchActivity;
import com.brimemex.future.marble.moudle.allFuture.common.activity.PostConcertActivity;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CalendarSelectDialog;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CitySelectDialog;
import com.brimemex.future.marble.moudle.allFuture.common.myview.MultiStateSwitch;
import com.brimemex.future.marble.moudle.allFuture.common.myview.MyLinearLayoutManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import future.common.bean.CityInfo;
import future.common.bean.ConcertItem;
import future.common.bean.ConcertMultiItem;
import future.common.bean.ConcertQuery;
import future.common.bean.PageData;
import future.common.decoration.LineItemDecoration;
import future.common.location.LocationHelper;
import future.concert.ConcertItemTouchListener;
import future.concert.ConcertMainAdapter;
import future.concert.ConcertMainViewModel;
import future.concert.LoadMoreConsumer;
import future.concert.LoadMoreErrorConsumer;
import future.concert.RefreshConsumer;
import future.concert.RefreshErrorConsumer;
import future.concert.TopConcertConsumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import r0.x.s;

public class ConcertMainActivity extends FutureSupportActivity implements
        CitySelectDialog.OnCitySelectListener, CalendarSelectDialog.OnTimeSelectListener {

    /**
     * Labels are read from resources when the class loads, in the order time, recommend, distance,
     * and given to sortSwitch in that order.
     */
    public static final String[] sortOptions = new String[] {
            ResUtils.getString( R.string.time),
            ResUtils.getString( R.string.recommend),
            ResUtils.getString( R.string.distance)};
    @BindView(R.id.btn_refresh)
    public TextView btnRefresh;
    @BindView(R.id.no_data_view)
    public LinearLayout noDataView;
    @BindView(R.id.net_error)
    public LinearLayout netError;
    @BindView(R.id.concert_rv)
    public RecyclerView concertRv;
    @BindView(R.id.smart_refresh)
    public SimpleRefreshLayout smartRefresh;
    @BindView(R.id.city_filter)
    public TextView cityFilter;
    @BindView(R.id.time_filter)
    public TextView timeFilter;
    @BindView(R.id.sort_switch)
    public MultiStateSwitch sortSwitch;
    @BindView(R.id.filter_bar)
    public ConstraintLayout filterBar;
    @BindView(R.id.icon_back)
    public ImageView iconBack;
    @BindView(R.id.search_box)
    public View searchBox;

    public CitySelectDialog cityDialog;
    public CalendarSelectDialog calendarDialog;

    /**
     * The city last reported by LocationHelper, possibly null; the city dialog receives it as
     * "location" only when it is set.
     */
    public CityInfo selectedCity;
    /**
     * Start and end in milliseconds, filled by setTimeOption; modes 0 and 3 leave both values at
     * 0.
     */
    public long timeRange[];
    /**
     * Sent to the calendar dialog as "selectedDate" together with the current mode.
     */
    public long selectedDate = Long.MIN_VALUE;
    public int timeOption = 0;
    /**
     * Passed to the query builder as the filter option.
     */
    public String sortOption = "TIME";
    /**
     * Shared by reference with the adapter, so changes here only need a notify; the observers also
     * synchronize on it.
     */
    public List<ConcertMultiItem> items = new ArrayList<>();
    /**
     * Its id is the region of each query; no city gives region 0.
     */
    public CityInfo currentCity;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ConcertMainActivity.class);
        context.startActivity(intent);
    }

    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @OnClick({R.id.btn_add, R.id.city_filter, R.id.time_filter, R.id.icon_back, R.id.search_box})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // A new dialog is built on each tap, carrying the located city when one is known; this
            // activity receives the selection through onCitySelect.
            case R.id.city_filter: {
                CitySelectDialog dialog = new CitySelectDialog();
                Bundle bundle = new Bundle();
                if (selectedCity != null) {
                    bundle.putSerializable("location", selectedCity);
                }
                dialog.setArguments(bundle);
                cityDialog = dialog;
                cityDialog.show(getSupportFragmentManager(), "city_select");
                cityDialog.listener = this;
                break;
            }
            // The dialog receives the current mode and date so it can show the present choice.
            case R.id.time_filter: {
                CalendarSelectDialog dialog = new CalendarSelectDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("selectedMode", timeOption);
                bundle.putLong("selectedDate", selectedDate);
                dialog.setArguments(bundle);
                calendarDialog = dialog;
                calendarDialog.listener = this;
                calendarDialog.show(getSupportFragmentManager(), "calendar");
                break;
            }
            case R.id.btn_add:
                Intent intent = new Intent(this, PostConcertActivity.class);
                startActivity(intent);
                break;
            case R.id.icon_back:
                finish();
                break;
            case R.id.search_box:
                // Search opens the shared search screen fixed to the "concert" type.
                CommonSearchActivity.actionStart(this, "concert");
                break;
        }
    }

    public ConcertMainViewModel viewModel;
    public ConcertMainAdapter concertAdapter;

    @Override
    public int getContentViewID() {
        return R.layout.activity_concert_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(ConcertMainViewModel.class);
        viewModel.topConcerts.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                List topConcertList = (List) o;
                // The lock keeps the header edits here from interleaving with the list rebuild in
                // the concertList observer.
                synchronized (items) {
                    // Any old type-3 header is dropped before the new one goes in at index 0, and
                    // any type-5 row at index 1 is dropped and re-added only while location is
                    // disabled. For example, [header, location row, c1] with location now enabled
                    // becomes [new header, c1].
                    if (items.size() > 0 &&
                            items.get(0).getItemType() == 3) {
                        items.remove(0);
                    }
                    items.add(0, new ConcertMultiItem(topConcertList, "concert"));
                    if (items.size() > 1 && items.get(1).getItemType() == 5) {
                        items.remove(1);
                    }
                    if (!LocationHelper.getInstance().locationEnabled) {
                        items.add(1, new ConcertMultiItem(5, null));
                    }
                    concertAdapter.notifyDataSetChanged();
                }
            }
        });
        viewModel.concertList.observe(this, new Observer() {

            @Override
            public void onChanged(Object o) {
                PageData dataForList =
                        (PageData) o;
                synchronized (items) {
                    // Page 1 rebuilds the list: only a type-3 first row and a type-5 second row
                    // survive the clear. For example, [header, location row, c1, c2] becomes
                    // [header, location row] before the new concerts are added.
                    if (dataForList.getPage() == 1) {
                        if (items.size() > 0) {
                            ConcertMultiItem first = items.get(0);
                            ConcertMultiItem second = null;
                            if (items.size() > 1) {
                                second = items.get(1);
                            }
                            items.clear();
                            if (first.getItemType() == 3) {
                                items.add(first);
                            }
                            if (null != second && second.getItemType() == 5) {
                                items.add(second);
                            }
                        }
                        // An empty first page hides the refresh layout and shows the no-data view.
                        if (dataForList.getList().size() == 0) {
                            noDataView.setVisibility(View.VISIBLE);
                            smartRefresh.setVisibility(View.GONE);
                        } else {
                            noDataView.setVisibility(View.GONE);
                            smartRefresh.setVisibility(View.VISIBLE);
                        }
                    }
                    // Each concert becomes a type-4 row appended after whatever rows remain.
                    for (ConcertItem item : (List<ConcertItem>) dataForList.getList()) {
                        items.add(new ConcertMultiItem(4, item));
                    }
                    // Page 1 refreshes the whole adapter; when the page number reaches totalPages,
                    // smartRefresh.r() is also called.
                    if (dataForList.getPage() == 1) {
                        smartRefresh.s();
                        concertAdapter.notifyDataSetChanged();
                        if (dataForList.getPage() >= dataForList.getTotalPages())
                            smartRefresh.r();
                    } else {
                        // Start is items.size() minus the rows added; e.g. 22 items after a page
                        // of 10 rows gives positions 12 to 21.
                        concertAdapter.notifyItemRangeInserted(items.size() -
                                dataForList.getList().size(), dataForList.getList().size());
                        // On the last later page r() is called in place of q(true).
                        if (dataForList.getPage() >= dataForList.getTotalPages())
                            smartRefresh.r();
                        else {
                            smartRefresh.q(true);
                        }
                    }
                }
            }

        });
        // A non-null city updates the filter text, starts a top-concerts request and refreshes the
        // list; selectedCity takes the new value even when it is null.
        LocationHelper.getInstance().cityData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                CityInfo city = (CityInfo) o;
                if (city != null) {
                    showCity(city);
                    viewModel.repository.getTopConcerts("concert").subscribe(new TopConcertConsumer(viewModel));
                    refreshList();
                }
                selectedCity = city;
            }
        });
        viewModel.errorMessage.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // The received message is not shown; the user always sees the fixed server_error
                // text.
                String errorMessage = (String) o;
                smartRefresh.s();
                smartRefresh.q(true);
                s.P2( ResUtils.getString(R.string.server_error));
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //sort filter初始化
        sortSwitch.setOptions(Arrays.asList(sortOptions));
        sortSwitch.setListener(new MultiStateSwitch.OnStateChangeListener() {});
        // The adapter gets the same items list that the observers change.
        concertAdapter = new ConcertMainAdapter(items);
        concertRv.setLayoutManager(new MyLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        concertRv.setAdapter(concertAdapter);
        concertRv.addItemDecoration(new LineItemDecoration(ResUtils.dp2px(1f),
                ResUtils.getColor( R.color.color_3975f6_ALPHA),
                ResUtils.dp2px( 20.5f),
                ResUtils.dp2px( 18f),
                ResUtils.dp2px( 24f), null));
        concertRv.addOnItemTouchListener(new ConcertItemTouchListener(this));
        smartRefresh.H(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more needs a query stored on the view model; with none, nothing is
                // requested. The stored query's page is raised in place, so a page 2 query becomes
                // page 3 before the request.
                ConcertQuery query = viewModel.query;
                if (query != null) {
                    query.setPage(query.getPage() + 1);
                    viewModel.repository.getConcertList("concert", viewModel.query)
                            .subscribe(new LoadMoreConsumer(viewModel), new LoadMoreErrorConsumer(viewModel));
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh removes every row, header included, before the new request; the query
                // built from the current filters goes to both consumers.
                items.clear();
                concertAdapter.notifyDataSetChanged();
                ConcertQuery query = buildQuery();
                viewModel.repository.getTopConcerts("concert")
                        .subscribe(new RefreshConsumer(viewModel, query), new RefreshErrorConsumer(viewModel, query));
            }
        });
    }

    // timeOption: 0 all time, 1 one week, 2 one month, 3 weekend
    private ConcertQuery buildQuery() {
        // Region 0 stands for no selected city.
        ConcertQuery query = new ConcertQuery.Builder()
                .setRegionId(currentCity == null ? 0 : currentCity.getId())
                .setFilterOption(sortOption)
                .build();
        // Weekend mode sends the weekend flag with zero start and end; mode 0 sends only
        // "ALL_TIME"; modes 1 and 2 send the stored range and clear the time option, falling back
        // to "ALL_TIME" if no two-value range is stored.
        if (timeOption == 3) {
            query.setWeekend(true);
            query.setStartTime(0L);
            query.setEndTime(0L);
        } else if (timeOption == 0) {
            query.setTimeOption("ALL_TIME");
        } else {
            query.setWeekend(false);
            if (timeRange != null && timeRange.length == 2) {
                query.setStartTime(timeRange[0]);
                query.setEndTime(timeRange[1]);
                query.setTimeOption(null);
            } else {
                query.setTimeOption("ALL_TIME");
            }
        }
        // Latitude and longitude are added only when LocationHelper holds a location.
        if (LocationHelper.getInstance().location != null) {
            query.setLat(LocationHelper.getInstance().location.getLatitude());
            query.setLon(LocationHelper.getInstance().location.getLongitude());
        }
        return query;
    }

    // Opens the system location settings, falling back to the general settings page
    public void openLocationSettings() {
        Intent intent = new Intent();
        intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
        // Falls back to the general settings action if no activity handles the location action; a
        // failure of that second attempt is only printed.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setAction("android.settings.SETTINGS");
            try {
                startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Location is started on every resume, which feeds the cityData observer in initData.
        LocationHelper.getInstance().startLocation(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCitySelect(CityInfo city) {
        // The picked city drives the query but selectedCity is left as the located city, so the
        // dialog keeps receiving that one.
        currentCity = city;
        showCity(city);
        refreshList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        s.J2( getWindow());
    }

    public final void showCity(CityInfo city) {
        currentCity = city;
        // A positive id shows the city name; otherwise the whole-country label is shown when
        // isWholeCountry or isNoWhere is true, else the name.
        if (city.getId() > 0) {
            cityFilter.setText(city.getName());
        } else {
            if (city.isWholeCountry() || city.isNoWhere())
                cityFilter.setText( ResUtils.getString(R.string.whole_country));
            else
                cityFilter.setText(city.getName());
        }
    }

    /**
     * The range starts at today's hour, minute and second set to zero (milliseconds are left
     * unchanged): mode 1 ends 7 days later, mode 2 ends 30 days later, and modes 0 and 3 leave
     * both values at 0.
     */
    public void setTimeOption(int selectedMode) {
        timeOption = selectedMode;
        long times[] = new long[2];
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        switch (selectedMode) {
            case 1:
                times[0] = calendar.getTimeInMillis();
                calendar.add(Calendar.DAY_OF_MONTH, 7);
                times[1] = calendar.getTimeInMillis();
                break;
            case 2:
                times[0] = calendar.getTimeInMillis();
                calendar.add(Calendar.DAY_OF_MONTH, 30);
                times[1] = calendar.getTimeInMillis();
                break;
        }

        timeRange = times;
        // The label defaults to all time, so mode 0 and any unknown mode show that text.
        String timeDesc = ResUtils.getString( R.string.af_all_time);
        if (selectedMode == 2) {
            timeDesc = ResUtils.getString( R.string.af_one_month);
        } else if (selectedMode == 1) {
            timeDesc = ResUtils.getString( R.string.af_one_week);
        } else if (selectedMode == 3) {
            timeDesc = ResUtils.getString( R.string.af_weekend);
        }
        timeFilter.setText(timeDesc);
        // Choosing a time filter reloads the list at once.
        refreshList();
    }

    private void rvScrollTop() {
        // Scrolls only when the list is not already at the top.
        if (concertRv.computeVerticalScrollOffset() > 0) concertRv.scrollToPosition(0);
    }

    public final void refreshList() {
        rvScrollTop();
        smartRefresh.h();
    }
}
