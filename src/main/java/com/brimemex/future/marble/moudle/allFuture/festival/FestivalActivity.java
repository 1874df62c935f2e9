/*
 * Hosts the festival screen: a collapsible app bar that holds a month calendar, and below it a tab
 * strip and pager with one page per country. initData reads the channel from the intent and shares
 * it through a SharedViewModel. It then starts loading the header and the current year's calendar
 * markers: the header observer rebuilds the country tabs and pager, and the list observer fills
 * the calendar's marked dates and festival names. Selecting a day pushes the date into every page
 * already created, refreshing resumed pages at once and flagging the others. appBarState, updated
 * by the app bar listener, decides what the month title does and whether dragging is enabled.
 */
package com.brimemex.future.marble.moudle.allFuture.festival;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.xTabLayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity;
import com.brimemex.future.marble.moudle.allFuture.common.comment.ugc.PostActivityActivity;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CountrySelectDialog;
import com.brimemex.future.marble.moudle.allFuture.common.tag.ChannelNodeActivity;
import com.brimemex.future.marble.moudle.allFuture.template.ChannelTemplateManager;
import com.brimemex.future.marble.moudle.allFuture.template.base.BaseListFragment;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel;
import com.brimemex.future.marble.moudle.allFuture.template.base.viewmodel.SharedViewModel;
import com.brimemex.future.marble.moudle.allFuture.template.uibean.UiTabItem;

import app.ui.appbar.AppBarStateListener;
import app.allfuture.common.paging.ActivityDate;
import app.allfuture.common.paging.AreaIndex;
import app.allfuture.common.paging.Country;
import app.calendar.reminder.CalendarSchemeMapper;
import app.tag.CommonTag;
import app.festival.FestivalAppBarBehavior;
import app.festival.FestivalChannelFragment;
import app.festival.FestivalPageChangeListener;
import app.festival.FestivalViewModel;
import festival.items.FestivalPagerAdapter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import app.util6.CommonUtils;

public class FestivalActivity extends FutureSupportActivity implements CountrySelectDialog.OnCountrySelectListener, OnApplyWindowInsetsListener {
    @BindView(R.id.tab_indicator)
    public XTabLayout tabIndicator;
    @BindView(R.id.vp_festival)
    public ViewPager vpFestival;
    @BindView(R.id.tv_current_month)
    public TextView tvCurrentMonth;
    @BindView(R.id.net_error)
    public LinearLayout netErrorLayout;
    @BindView(R.id.appbar)
    public AppBarLayout appBarLayout;
    @BindView(R.id.calendarView)
    public CalendarView calendarView;
    @BindView(R.id.btn_post_activity)
    public ImageView btnPostActivity;
    @BindView(R.id.btn_to_node)
    public ImageView btnToNode;
    public FestivalViewModel viewModel;
    /**
     * One item per pager page, in page order. The pager adapter is built from this list, so after
     * adding to it the adapter must be notified, as onSelected does.
     */
    public List<UiTabItem> tabItems = new ArrayList<>();
    /**
     * Header data, null until the first header result; it is also handed to the country dialog.
     */
    public AreaIndex recommendation;

    public FestivalPagerAdapter pagerAdapter;
    public List<Country> countries;
    public List<String> countryNames;
    /**
     * Keyed by the scheme's string form, so a later entry for the same day replaces an earlier
     * one. Neither map is cleared, so markers from every loaded year stay.
     */
    public Map<String, Calendar> schemeDates = new HashMap<>();
    public Map<String, String> festivalMap = new HashMap<>();

    /**
     * Starts as today's date and changes whenever a calendar day is selected.
     */
    public String selectedDate;
    public Channel channel;
    public SharedViewModel<BaseListFragment, Channel> sharedViewModel;

    // 0: expanded, 1: collapsed
    public int appBarState = 0;

    /**
     * Kept so that a header reload can remove the previous listener before adding a new one;
     * otherwise each reload would stack another listener.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * The channel travels as a Serializable extra under "intent_param_1" and is read back in
     * initData.
     */
    public static void actionStart(Context context, Channel channel) {
        Intent intent = new Intent(context, FestivalActivity.class);
        intent.putExtra("intent_param_1", channel);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewID() {
        return R.layout.all_future_activity_festival;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        channel = (Channel) getIntent().getSerializableExtra("intent_param_1");
        // Scoped to this activity, so anything that gets SharedViewModel from this activity's
        // provider sees the same template manager and channel.
        sharedViewModel = new ViewModelProvider(this).get(SharedViewModel.class);
        sharedViewModel.setTemplateManager(ChannelTemplateManager.getInstance());
        sharedViewModel.setSharedTemplateInfo(channel);
        viewModel = new ViewModelProvider(this).get(FestivalViewModel.class);
        // The requests start before the observers below are attached; LiveData hands its latest
        // value to an observer once it becomes active, so an early result is not lost.
        viewModel.loadHeader();
        viewModel.loadList(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR));
        // Rebuilds the tabs from scratch each time the header arrives, including after the refresh
        // button. With recommended countries [A, B] the list becomes [All, Hot, A, B], and
        // setCurrentItem(1) opens the Hot tab.
        viewModel.headerLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object data) {
                recommendation = (AreaIndex) data;
                // Copying into a new list keeps the inserts below from changing the list held by
                // recommendation.
                countries = new ArrayList<>(recommendation.getRecommendCountries());
                Country hot = new Country();
                hot.setCountryName(getString(R.string.hot_country));
                hot.setId(0);
                // Inserting Hot at 0 and then All at 0 leaves All first and Hot second. Both have
                // id 0; createTabItem tells Hot apart by its name.
                countries.add(0, hot);
                Country country1 = new Country();
                country1.setCountryName(getString(R.string.all));
                country1.setId(0);
                countries.add(0, country1);
                countryNames = new ArrayList<>();
                if (countries != null) {
                    for (Country country : countries) {
                        countryNames.add(country.getCountryName());
                    }
                }
                tabItems.clear();
                for (Country country : countries) {
                    tabItems.add(createTabItem(country));
                }
                // A new adapter is built on each header result from the current tabItems.
                pagerAdapter = new FestivalPagerAdapter(getSupportFragmentManager(), tabItems, sharedViewModel, false);
                vpFestival.setAdapter(pagerAdapter);
                tabIndicator.setupWithViewPager(vpFestival);
                if (pageChangeListener != null) {
                    vpFestival.removeOnPageChangeListener(pageChangeListener);
                }
                pageChangeListener = new FestivalPageChangeListener(FestivalActivity.this);
                vpFestival.addOnPageChangeListener(pageChangeListener);
                vpFestival.setCurrentItem(1);
            }
        });
        viewModel.emptyLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object data) {
                // true shows the network error layout and false hides it.
                boolean value = (boolean) data;
                if (value) {
                    netErrorLayout.setVisibility(View.VISIBLE);
                } else {
                    netErrorLayout.setVisibility(View.GONE);
                }
            }
        });
        viewModel.listLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object data) {
                // Each entry is converted to a calendar scheme. Entries with date type 4 go into
                // the festival-name map with their description, and all others into the
                // marked-date map. An entry that fails to parse is skipped and the loop continues.
                List<ActivityDate> list = (List<ActivityDate>) data;
                if (list != null) {
                    for (ActivityDate activityDate : list) {
                        try {
                            Calendar scheme = CalendarSchemeMapper.toCalendarScheme(activityDate);
                            if (activityDate.getDateType() != 4) {
                                schemeDates.put(scheme.toString(), scheme);
                            } else {
                                festivalMap.put(scheme.toString(), activityDate.getDesc());
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // The calendar receives the complete maps each time, including markers kept
                    // from earlier loads.
                    calendarView.setSchemeDate(schemeDates);
                    calendarView.setSpecialFestivalMap(festivalMap);
                }
            }
        });
        // Uses the calendar's current day, so selectedDate is today's date until the user picks
        // another day.
        selectedDate = String.format(getString(R.string.year_month_day_format),
                calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        CommonUtils.setTransparentStatusBar(getWindow());
        CommonUtils.setLightStatusBar(getWindow());
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), this);
        // Posted so that the drag callback is installed after the current layout pass rather than
        // during initView.
        appBarLayout.post(this::setupAppBarBehavior);
        tvCurrentMonth.setText(String.format(getString(R.string.year_month_format), calendarView.getCurYear(), calendarView.getCurMonth()));
        appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                super.onOffsetChanged(appBarLayout, verticalOffset);

                // f runs from 0 when fully expanded to -1 when fully collapsed. The calendar stays
                // opaque until halfway, then fades as 2 + 2f: at f = -0.75 its alpha is 0.5, and
                // at -1 it is 0.
                float f = (float) verticalOffset / appBarLayout.getTotalScrollRange();
                if (f <= -0.5) {
                    calendarView.setAlpha(2f + f * 2);
                } else {
                    calendarView.setAlpha(1f);
                }
            }

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, int state) {
                appBarState = state;
                // The cast requires the app bar's layout behavior to be an
                // OpenAppBarLayoutBehavior. Dragging is enabled only while collapsed, and states
                // other than 0 or 1 leave the arrow as it is.
                OpenAppBarLayoutBehavior openAppBarLayoutBehavior = (OpenAppBarLayoutBehavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                if (openAppBarLayoutBehavior != null) {
                    openAppBarLayoutBehavior.dragEnabled = appBarState == 1;
                }
                if (1 == state) {
                    tvCurrentMonth.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.all_future_down_arrow_white, 0);
                } else if (state == 0) {
                    tvCurrentMonth.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.all_future_up_arrow_white, 0);
                }
            }
        });
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                tvCurrentMonth.setText(String.format(getString(R.string.year_month_format), year, month));
            }
        });
        calendarView.setOnYearChangeListener(new CalendarView.OnYearChangeListener() {
            @Override
            public void onYearChange(int year) {
                // Loads markers for the new year; the list observer merges them into the existing
                // maps.
                viewModel.loadList(year);
            }
        });

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            // selectedDate changes on every selection, but pages are updated only for user clicks
            // and only once the pager exists. Pages not yet created come back null from
            // getFragment and are skipped. A resumed page refreshes at once, and any other page is
            // flagged to refresh later. Each page must be a FestivalChannelFragment, or the cast
            // fails.
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                selectedDate = String.format(getString(R.string.year_month_day_format),
                        calendar.getYear(), calendar.getMonth(), calendar.getDay());
                if (isClick && pagerAdapter != null) {
                    pagerAdapter.curDate = selectedDate;
                    for (int i = 0; i < tabItems.size(); i++) {
                        FestivalChannelFragment hotFragment = (FestivalChannelFragment) pagerAdapter.getFragment(i);
                        if (hotFragment != null) {
                            hotFragment.startTime = selectedDate;
                            if (hotFragment.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                                hotFragment.doRefresh();
                            } else {
                                hotFragment.setForceRefresh(true);
                            }
                        }
                    }
                }
            }
        });
        btnPostActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the tag's id and its common-tag id come from the channel's common tag id.
                CommonTag commonTag = new CommonTag();
                commonTag.setId(channel.getCommonTagId());
                commonTag.setName(channel.getName());
                commonTag.setCommonTagId(channel.getCommonTagId());
                PostActivityActivity.actionStart(FestivalActivity.this, null, commonTag, false);

            }
        });
        btnToNode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChannelNodeActivity.actionStart(FestivalActivity.this, channel.getCommonTagId(), 1);
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.country_menu, R.id.btn_refresh, R.id.tv_current_month})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.country_menu:
                CountrySelectDialog countrySelectDialog = new CountrySelectDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("arg_data", recommendation);
                countrySelectDialog.setArguments(bundle);
                countrySelectDialog.selectListener = this;
                countrySelectDialog.show(getSupportFragmentManager(), "countries");
                break;
            case R.id.btn_refresh:
                viewModel.loadHeader();
                netErrorLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_current_month:
                if (appBarState == 0) {
                    appBarLayout.setExpanded(false, true);
                } else {
                    appBarLayout.setExpanded(true, true);
                }
                break;
        }
    }

    @Override
    public void onSelected(Country country, int position) {
        boolean exist = false;
        for (int i = 0; i < tabItems.size(); i++) {
            UiTabItem uiTabItem = tabItems.get(i);
            if (uiTabItem.getTitle().equals(country.getCountryName())) {
                exist = true;
                vpFestival.setCurrentItem(i, true);
                break;
            }
        }
        if (!exist) {
            tabItems.add(createTabItem(country));
            pagerAdapter.notifyDataSetChanged();
            vpFestival.setCurrentItem(tabItems.size() - 1);
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // The status bar is translucent, so the top bar is padded by the status-bar inset. The
        // decor view then applies the insets itself, and its children get them after.
        findViewById(R.id.topbar).setPadding(0, windowInsets.getSystemWindowInsetTop(), 0, 0);
        return ViewCompat.onApplyWindowInsets(view, windowInsets);
    }

    /**
     * Builds a non-root "festival" channel for the country. It is marked hot only when the name
     * equals the hot_country string, which is how the Hot tab differs from All despite their
     * shared id.
     */
    public final UiTabItem createTabItem(Country country) {
        Channel channel1 = new Channel();
        channel1.setRoot(false);
        channel1.setDefaultRegionId(country.getId());
        channel1.setCode("festival");
        channel1.setHot(country.getCountryName().equals(getString(R.string.hot_country)));
        UiTabItem item = new UiTabItem();
        item.setCurChannel(channel1);
        item.setTitle(country.getCountryName());
        item.setId(country.getId());
        return item;
    }

    public void setupAppBarBehavior() {
        // Installs the drag callback only if the app bar already has a behavior; otherwise nothing
        // is installed.
        AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (appBarLayoutBehavior != null) {
            appBarLayoutBehavior.setDragCallback(new FestivalAppBarBehavior(this));
        }
    }
}
