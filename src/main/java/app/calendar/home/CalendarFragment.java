/*
 * Shows a month calendar as a date picker. The selectable range runs from today to a maximum date
 * carried in a CalendarParam, and the day the user picks is returned to the caller as a fragment
 * result. initView sets up the range, the year-and-month title, the arrow buttons and the
 * listeners. initData observes the view model's channel tags, turns each ActivityDate into either
 * a scheme mark or a festival text on the calendar, and then asks for the selected year's tags. A
 * year change requests that year's tags again, and a month change updates the title and the arrow
 * states.
 */
package app.calendar.home;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.future.marble.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import app.allfuture.common.paging.ActivityDate;
import app.calendar.reminder.CalendarSchemeMapper;
import app.home.viewmodel.HomeViewModel;
import app.page.Analytics;
import app.page.JsonPair;
import app.ui.share.BaseFragment;
import app.util.ResourceUtils;

import java.text.ParseException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.util6.CommonUtils;

public final class CalendarFragment extends BaseFragment {
    /**
     * Kept in the arguments too, so a fragment the system re-creates reads it back in onCreate.
     */
    public CalendarParam calendarParam;
    /**
     * Obtained in initData from a ViewModelProvider scoped to this fragment. Each use first checks
     * that it is set and throws an uninitialized-property exception if it is not.
     */
    public HomeViewModel viewModel;
    /**
     * Scheme marks keyed by Calendar.toString(), so a later entry for the same day replaces the
     * earlier one. Nothing in this class clears the map, so marks from years loaded earlier stay
     * in it.
     */
    public Map<String, Calendar> schemeDates = new HashMap();
    /**
     * Festival texts keyed the same way as schemeDates and handed whole to setSpecialFestivalMap
     * after each load.
     */
    public Map<String, String> festivalDescs = new HashMap();

    /**
     * View cache keyed by view id, created lazily by _$_findCachedViewById and cleared in
     * onDestroyView so that views from an old hierarchy are not returned after the view is
     * rebuilt.
     */
    public SparseArray viewCache;

    /**
     * Used when the system re-creates the fragment; calendarParam is then read back from the
     * arguments in onCreate.
     */
    public CalendarFragment() {
    }

    /**
     * Stores the param in the field and in a new arguments Bundle under calendar_param;
     * setArguments replaces any arguments set before.
     */
    public CalendarFragment(CalendarParam param) {
        Intrinsics.checkNotNullParameter(param, "param");
        calendarParam = param;
        Bundle arguments = new Bundle();
        arguments.putSerializable("calendar_param", param);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the param back from the arguments, so both constructors end with the same value. A
        // fragment built without arguments fails here, because requireArguments throws when none
        // are set.
        calendarParam = (CalendarParam) requireArguments().getSerializable("calendar_param");
    }

    @Override
    public void initData(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ViewModel providedModel = new ViewModelProvider(this).get(HomeViewModel.class);

        Intrinsics.checkNotNullExpressionValue(providedModel, "ViewModelProviders.of(th…omeViewModel::class.java)");
        viewModel = (HomeViewModel) providedModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        // Runs for each new list of activity dates while this fragment's lifecycle is active. A
        // null list leaves the calendar as it was.
        viewModel.channelTags.observe(this, activityDates -> {
            if (activityDates != null) {
                for (ActivityDate activityDate : activityDates) {
                    try {
                        // A ParseException for one entry is printed and only that entry is
                        // skipped; the loop goes on with the rest.
                        Calendar calendar = CalendarSchemeMapper.toCalendarScheme(activityDate);
                        // Every date type other than 4 is stored as a scheme mark holding the
                        // whole Calendar object.
                        if (activityDate.getDateType() != 4) {
                            Map<String, Calendar> map = schemeDates;
                            String calendarStr = calendar.toString();
                            Intrinsics.checkNotNullExpressionValue(calendarStr, "calendar.toString()");
                            Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
                            map.put(calendarStr, calendar);
                        } else {
                            // date type 4 marks a special festival, stored by its description
                            Map<String, String> map = festivalDescs;
                            String calendarStr = calendar.toString();
                            Intrinsics.checkNotNullExpressionValue(calendarStr, "calendar.toString()");
                            String desc = activityDate.getDesc();
                            Intrinsics.checkNotNullExpressionValue(desc, "item.desc");
                            map.put(calendarStr, desc);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                ((com.haibin.calendarview.CalendarView) _$_findCachedViewById(R.id.calendarView)).setSchemeDate(schemeDates);
                ((com.haibin.calendarview.CalendarView) _$_findCachedViewById(R.id.calendarView)).setSpecialFestivalMap(festivalDescs);
            }
        });

        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        CalendarView calendarView = (CalendarView) _$_findCachedViewById(R.id.calendarView);
        Intrinsics.checkNotNullExpressionValue(calendarView, "calendarView");
        // Asks for the tags of the param's selected year; the results come back through the
        // channelTags observer registered above.
        viewModel.loadChannelTags(calendarParam.selectedYear);
    }

    @Override
    public void initView(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Sizes the top view to the param's height. A click on the root layout goes to
        // NavClickListener index 0, which closes the page.
        CommonUtils.setViewHeight(_$_findCachedViewById(R.id.topView), calendarParam.topViewHeight);
        ((ConstraintLayout)_$_findCachedViewById(R.id.cl_root)).setOnClickListener(new NavClickListener(0,this));

        com.haibin.calendarview.CalendarView rangeView = (com.haibin.calendarview.CalendarView) _$_findCachedViewById(R.id.calendarView);
        CalendarView yearView = (CalendarView) _$_findCachedViewById(R.id.calendarView);
        Intrinsics.checkNotNullExpressionValue(yearView, "calendarView");
        int curYear = yearView.getCurYear();
        CalendarView monthView = (CalendarView) _$_findCachedViewById(R.id.calendarView);
        Intrinsics.checkNotNullExpressionValue(monthView, "calendarView");
        int curMonth = monthView.getCurMonth();
        CalendarView dayView = (CalendarView) _$_findCachedViewById(R.id.calendarView);
        Intrinsics.checkNotNullExpressionValue(dayView, "calendarView");
        int curDay = dayView.getCurDay();
        // Limits selection to the span from the calendar's own current year, month and day up to
        // the param's maximum year, month and day. A tap outside it goes to onCalendarOutOfRange,
        // which only checks its argument.
        rangeView.setRange(curYear, curMonth, curDay, calendarParam.maxYear, calendarParam.maxYearMonth, calendarParam.maxYearDay);

        TextView timeView = (TextView) _$_findCachedViewById(R.id.tv_calendar_time);
        Intrinsics.checkNotNullExpressionValue(timeView, "tv_calendar_time");
        String format = getString(R.string.year_month_format);
        Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.year_month_format)");
        // year_month_format receives two arguments, year then month, in the same order used by the
        // month change listener below.
        String timeText = String.format(format, Arrays.copyOf(
                new Object[]{
                        calendarParam.selectedYear, calendarParam.selectedYearMonth
                }, 2));
        Intrinsics.checkNotNullExpressionValue(timeText, "java.lang.String.format(format, *args)");
        timeView.setText(timeText);

        ((com.haibin.calendarview.CalendarView) _$_findCachedViewById(R.id.calendarView)).scrollToCalendar(calendarParam.selectedYear, calendarParam.selectedYearMonth, calendarParam.selectedYearDay);
        // Sets the arrows for the opening month directly, so they are correct before any month
        // change is reported.
        updateArrowState(calendarParam.selectedYear, calendarParam.selectedYearMonth);
        ((com.haibin.calendarview.CalendarView)_$_findCachedViewById(R.id.calendarView)).setOnMonthChangeListener(new com.haibin.calendarview.CalendarView.OnMonthChangeListener() {
            // Runs when the shown month changes. It rewrites the title with the new year and month
            // and recomputes which arrows are enabled.
            public final void onMonthChange(int year, int month) {
                TextView monthTimeView = (TextView) _$_findCachedViewById(R.id.tv_calendar_time);
                Intrinsics.checkNotNullExpressionValue(monthTimeView, "tv_calendar_time");
                String monthFormat = CalendarFragment.this.getString(R.string.year_month_format);
                Intrinsics.checkNotNullExpressionValue(monthFormat, "getString(R.string.year_month_format)");
                String monthText = String.format(monthFormat, Arrays.copyOf(
                        new Object[]{
                                year, month
                        }, 2));
                Intrinsics.checkNotNullExpressionValue(monthText, "java.lang.String.format(format, *args)");
                monthTimeView.setText(monthText);
                updateArrowState(year, month);
            }
        });

        ((com.haibin.calendarview.CalendarView)_$_findCachedViewById(R.id.calendarView)).setOnYearChangeListener(new com.haibin.calendarview.CalendarView.OnYearChangeListener() {
            public final void onYearChange(int year) {
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Each year shown loads its own tags, and the observer in initData merges them
                // into the existing maps.
                viewModel.loadChannelTags(year);
            }
        });

        ((ImageView)_$_findCachedViewById(R.id.leftArrow)).setOnClickListener(new NavClickListener(1,this));
        ((ImageView)_$_findCachedViewById(R.id.rightArrow)).setOnClickListener(new NavClickListener(2,this));

        ((com.haibin.calendarview.CalendarView)_$_findCachedViewById(R.id.calendarView)).setOnCalendarSelectListener(new com.haibin.calendarview.CalendarView.OnCalendarSelectListener() {
            public void onCalendarOutOfRange(Calendar calendar) {
                Intrinsics.checkNotNullParameter(calendar, "calendar");
            }

            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                Intrinsics.checkNotNullParameter(calendar, "calendar");
                // Only a user click closes the page; a selection made from code, with isClick
                // false, does nothing.
                if (isClick) {
                    // The empty params array means the param map branch is skipped, so only the
                    // page name and the dateclick action are reported.
                    JsonPair[] params = new JsonPair[0];
                    Intrinsics.checkNotNullParameter(params, "params");
                    if ("datedlg".length() != 0) {
                        Analysis analysis = Analytics.createAnalysis();
                        analysis.setPageName("datedlg");
                        analysis.setActionType("dateclick");
                        if (params.length != 0) {
                            com.alibaba.fastjson.JSONObject paramMap = new com.alibaba.fastjson.JSONObject();
                            for (JsonPair pair : params) {
                                ((Map) paramMap).put(pair.key, pair.value);
                            }
                            analysis.setParam(paramMap);
                        }
                        Analytics.reporter.report(analysis);
                    }
                    // Returns the picked Calendar under selected_calendar with result code 100,
                    // then closes this page.
                    Bundle result = new Bundle();
                    result.putSerializable("selected_calendar", calendar);
                    setFragmentResult(100, result);
                    CalendarFragment.this.pop();
                }
            }
        });
    }

    /**
     * Disables the right arrow when the shown month equals the param's maximum year and month, and
     * disables the left arrow when it equals the calendar's current year and month. For example,
     * with maxYear Y and maxYearMonth 12, showing Y and 12 sets the right arrow to the unabled
     * drawable and disables it, while Y and 11 enables it. Only exact equality is tested.
     */
    public final void updateArrowState(int year, int month) {
        if (calendarParam.maxYear == year && calendarParam.maxYearMonth == month) {
            ((ImageView) _$_findCachedViewById(R.id.rightArrow)).setImageDrawable(ResourceUtils.getDrawable(R.drawable.calendar_arrow_right_unabled));
            ImageView rightDisabled = (ImageView) _$_findCachedViewById(R.id.rightArrow);
            Intrinsics.checkNotNullExpressionValue(rightDisabled, "rightArrow");
            rightDisabled.setEnabled(false);
        } else {
            ((ImageView) _$_findCachedViewById(R.id.rightArrow)).setImageDrawable(ResourceUtils.getDrawable(R.drawable.calendar_arrow_right));
            ImageView rightEnabled = (ImageView) _$_findCachedViewById(R.id.rightArrow);
            Intrinsics.checkNotNullExpressionValue(rightEnabled, "rightArrow");
            rightEnabled.setEnabled(true);
        }
        com.haibin.calendarview.CalendarView yearView = (com.haibin.calendarview.CalendarView) _$_findCachedViewById(R.id.calendarView);
        Intrinsics.checkNotNullExpressionValue(yearView, "calendarView");
        // The left arrow is disabled only when both the year and the month match the current ones;
        // the early return skips the enabling code below.
        if (yearView.getCurYear() == year) {
            com.haibin.calendarview.CalendarView monthView = (com.haibin.calendarview.CalendarView) _$_findCachedViewById(R.id.calendarView);
            Intrinsics.checkNotNullExpressionValue(monthView, "calendarView");
            if (monthView.getCurMonth() == month) {
                ((ImageView) _$_findCachedViewById(R.id.leftArrow)).setImageDrawable(ResourceUtils.getDrawable(R.drawable.calendar_arrow_left_unabled));
                ImageView leftDisabled = (ImageView) _$_findCachedViewById(R.id.leftArrow);
                Intrinsics.checkNotNullExpressionValue(leftDisabled, "leftArrow");
                leftDisabled.setEnabled(false);
                return;
            }
        }
        ((ImageView) _$_findCachedViewById(R.id.leftArrow)).setImageDrawable(ResourceUtils.getDrawable(R.drawable.calendar_arrow_left));
        ImageView leftEnabled = (ImageView) _$_findCachedViewById(R.id.leftArrow);
        Intrinsics.checkNotNullExpressionValue(leftEnabled, "leftArrow");
        leftEnabled.setEnabled(true);
    }

    @Override
    public void lazyInit() {
        // Sends one show event for the datedlg page. With the params array empty, no param map is
        // attached.
        JsonPair[] params = new JsonPair[0];
        Intrinsics.checkNotNullParameter(params, "params");
        if ("datedlg".length() != 0) {
            Analysis analysis = Analytics.createAnalysis();
            analysis.setPageName("datedlg");
            analysis.setActionType("show");
            if (params.length != 0) {
                com.alibaba.fastjson.JSONObject paramMap = new com.alibaba.fastjson.JSONObject();
                for (JsonPair pair : params) {
                    ((Map) paramMap).put(pair.key, pair.value);
                }
                analysis.setParam(paramMap);
            }
            Analytics.reporter.report(analysis);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Only the view cache is cleared. The scheme and festival maps stay with the fragment
        // instance, so they survive a rebuilt view.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns the view for an id from the cache, and on a miss looks it up in the fragment's root
     * view and stores it. Before the root view exists it returns null without caching anything. A
     * null lookup result is stored, but it counts as a miss again on the next call, so the lookup
     * is repeated.
     */
    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            this.viewCache = new SparseArray();
        }

        View cached = (View)viewCache.get(id);
        if (cached == null) {
            View root = getView();
            if (root == null) {
                return null;
            }

            cached = root.findViewById(id);
            this.viewCache.put(id, cached);
        }

        return cached;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_calendar;
    }

    /**
     * Reached through the static Companion field; create only wraps the constructor that also
     * saves the param into the arguments.
     */
    public static final class CalendarFragmentFactory {
        public CalendarFragmentFactory(DefaultConstructorMarker marker) {
        }

        public final CalendarFragment create(CalendarParam param) {
            Intrinsics.checkNotNullParameter(param, "param");
            return new CalendarFragment(param);
        }
    }

    public static final CalendarFragmentFactory Companion = new CalendarFragmentFactory(null);

    /**
     * Serves three views, chosen by index. Index 0 closes the page, 1 reports leftclick and
     * scrolls to the previous month, and 2 reports nextclick and scrolls to the next month. The
     * fragment is held as an Object and cast back to CalendarFragment in each case.
     */
    public static final class NavClickListener implements View.OnClickListener {
        public final int index;
        public final Object fragment;

        public NavClickListener(int index, Object fragment) {
            this.index = index;
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            switch (index) {
                case 0:
                    ((CalendarFragment) fragment).pop();
                    break;
                case 1:
                    Intrinsics.checkNotNullParameter(new JsonPair[0], "params");
                    if ("datedlg".length() != 0) {
                        Analysis analysis = Analytics.createAnalysis();
                        analysis.setPageName("datedlg");
                        analysis.setActionType("leftclick");
                        Analytics.reporter.report(analysis);
                    }
                    ((com.haibin.calendarview.CalendarView) ((CalendarFragment) fragment)._$_findCachedViewById(R.id.calendarView)).scrollToPre(true);
                    break;
                case 2:
                    Intrinsics.checkNotNullParameter(new JsonPair[0], "params");
                    if ("datedlg".length() != 0) {
                        Analysis analysis = Analytics.createAnalysis();
                        analysis.setPageName("datedlg");
                        analysis.setActionType("nextclick");
                        Analytics.reporter.report(analysis);
                    }
                    ((com.haibin.calendarview.CalendarView) ((CalendarFragment) fragment)._$_findCachedViewById(R.id.calendarView)).scrollToNext(true);
                    break;
                default:
                    throw null;
            }
        }
    }
}
