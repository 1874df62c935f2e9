/*
 * Three wheels pick a year, a month and a day, on the solar calendar or, when the type argument is
 * 1, on the lunar calendar. initViews fills the wheels and preselects today, clamped into
 * startYear and endYear. In lunar mode, today is converted with LunarUtil, the month wheel gains
 * an extra leap entry for years that have one, and the day wheel is cut to 29 or 30 entries.
 * getItems reads the wheel positions back and returns one year-month-day string, converting lunar
 * picks to solar first. The year wheel position is always the offset from startYear.
 */
package com.brimemex.future.marble.moudle.allFuture.common.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.wheelpicker.WheelPicker;
import com.haibin.calendarview.LunarUtil;

import app.remind.calendar.BaseRemindFragment;
import app.remind.calendar.DatePickedCallback;
import app.remind.calendar.DateWheelChangeListener;
import app.remind.calendar.DateWheelPickedListener;
import app.remind.calendar.DateWheelScrollListener;
import app.calendar.reminder.DateUtils;
import app.util.ResourceUtils;
import app.util3.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DateWheelFragment extends BaseRemindFragment {

    @BindView(R.id.picker_year)
    public WheelPicker pickerYear;
    @BindView(R.id.picker_month)
    public WheelPicker pickerMonth;
    @BindView(R.id.picker_day)
    public WheelPicker pickerDay;
    /**
     * Must hold at least 29 names, since updateDays takes either the whole list or its first 29.
     */
    public List<String> lunarMonths = Arrays.asList(ResourceUtils.getStringArray(R.array.lunar_months));
    public List<String> lunarDays = Arrays.asList(ResourceUtils.getStringArray(R.array.lunar_str));
    public DatePickedCallback listener;
    // 0 = solar calendar, 1 = lunar calendar
    public int argType;


    @Override
    public int getLayoutId() {
        return R.layout.all_future_fragment_date_picker;
    }


    /**
     * Packs the calendar type and the year bounds into the fragment arguments. The type is read
     * back in onCreate.
     */
    public static DateWheelFragment newInstance(int argType, int currentYearFrom1970, int currentYearTo2099, List<String> dates) {
        DateWheelFragment fragment = new DateWheelFragment();
        Bundle args = new Bundle();
        args.putInt("arg_type", argType);
        args.putInt("start_year", currentYearFrom1970);
        args.putInt("end_year", currentYearTo2099);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // getArguments must be non-null here, so instances should come from newInstance. argType
        // then decides, in initViews, whether the wheels are filled as solar or lunar.
        argType = args.getInt("arg_type");
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        configurePicker(pickerYear);
        configurePicker(pickerMonth);
        configurePicker(pickerDay);
        // Each wheel gets its own listener object, and each listener holds this fragment.
        pickerYear.setOnItemSelectedListener(new DateWheelScrollListener(this));
        pickerMonth.setOnItemSelectedListener(new DateWheelChangeListener(this));
        pickerDay.setOnItemSelectedListener(new DateWheelPickedListener(this));
        pickerYear.setData(Arrays.asList(DateUtils.getYearRangeLabels(startYear, endYear)));
        Calendar instance = Calendar.getInstance();

        int currentYear = instance.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based. It is used directly as a wheel position and gets +1
        // wherever a month number is needed.
        int currentMonth = instance.get(Calendar.MONTH);
        int currentDay = instance.get(Calendar.DAY_OF_MONTH);


        // Today's year is clamped into range so the year position stays valid. Example: with
        // 1970..2099 and a year above 2099, the position is 2099-1970=129.
        if (currentYear < startYear) {
            currentYear = startYear;
        }
        if (currentYear > endYear) {
            currentYear = endYear;
        }

        pickerYear.setData(Arrays.asList(DateUtils.getYearRangeLabels(startYear, endYear)));
        pickerYear.setSelectedItemPosition(currentYear - startYear, false);

        if (argType == 0) {
            pickerMonth.setData(Arrays.asList(DateUtils.getMonthNames()));
            pickerDay.setData(Arrays.asList(DateUtils.getDaysInMonth(currentYear, currentMonth + 1, false)));
            pickerMonth.setSelectedItemPosition(currentMonth, false);
            // Days are 1-based, so the 15th sits at position 14.
            pickerDay.setSelectedItemPosition(currentDay - 1, false);
        } else {
            // lunarDate holds year, month, day and a fourth value. A value of 1 in that fourth
            // slot is treated as the leap-month flag in the check below.
            int[] lunarDate = LunarUtil.solarToLunar(currentYear, currentMonth + 1, currentDay);
            if (lunarDate != null && lunarDate.length >= 4) {
                updateMonths(lunarDate[0]);
                int monthPosition = lunarDate[1] - 1;
                int leapMonth = LunarUtil.getLunarLeapMonth(lunarDate[0]);
                // The month position shifts by one for months after the inserted leap entry, or
                // for the leap month itself. Example: with leap month 4, lunar month 6 goes to
                // 5+1=6, the ordinary fourth month stays at 3 and the leap fourth goes to 4.
                if (leapMonth > 0 && (lunarDate[1] > leapMonth || (lunarDate[1] == leapMonth && lunarDate[3] == 1))) {
                    monthPosition++;
                }
                // updateDays gets the wheel position plus one, so after a leap month this number
                // counts the inserted entry.
                updateDays(lunarDate[0], monthPosition + 1);
                pickerMonth.setSelectedItemPosition(monthPosition, false);
                pickerDay.setSelectedItemPosition(lunarDate[2] - 1, false);
            }
        }


    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }


    @Override
    public List<String> getItems() {
        // Wheel positions become numbers again: the year is the offset from startYear, and the
        // month and day are their positions plus one.
        int selectedYear = pickerYear.getCurrentItemPosition() + startYear;
        int selectedMonth = pickerMonth.getCurrentItemPosition() + 1;
        int selectedDay = pickerDay.getCurrentItemPosition() + 1;
        String result = null;
        if (argType == 1) {
            int leapMonth = LunarUtil.getLunarLeapMonth(selectedYear);
            // In a leap year, the inserted leap entry sits at position leapMonth, which gives
            // selectedMonth == leapMonth+1 and sets the leap flag. Example: with leap month 4, the
            // fifth position gives selectedMonth 5 and the flag true. The month number passed on
            // is still the position-based value.
            int[] date = LunarUtil.lunarToSolar(selectedYear, selectedMonth, selectedDay, leapMonth > 0 && selectedMonth == (leapMonth + 1));
            // No zero padding is added, so single-digit months and days appear as one digit.
            result = String.format("%d-%d-%d", date[0], date[1], date[2]);
        } else {
            result = String.format("%d-%d-%d", selectedYear, selectedMonth, selectedDay);
        }
        // String.format always yields text here, so a one-element list comes back.
        if (!TextUtils.isEmpty(result)) {
            return Arrays.asList(result);
        } else {
            return null;
        }
    }

    /**
     * Any day count other than 30 gets the first 29 names.
     */
    public final void updateDays(int year, int month) {
        int days = LunarUtil.getLunarMonthDays(year, month);
        if (days == 30) {
            pickerDay.setData(lunarDays);
        } else {
            pickerDay.setData(lunarDays.subList(0, 29));
        }
    }

    /**
     * In a leap year, a copy of the month names gets one extra entry at index leapMonth, right
     * after the month it repeats, named by a prefix plus that month's name. Example: leap month 4
     * inserts at index 4, after index 3. The copy is needed because Arrays.asList returns a
     * fixed-size list that cannot take an insert.
     */
    public final void updateMonths(int year) {
        int leapMonth = LunarUtil.getLunarLeapMonth(year);
        if (leapMonth > 0) {
            ArrayList<String> tempMonths = new ArrayList<>(lunarMonths);
            tempMonths.add(leapMonth, Utils.newBuilder("闰").append(lunarMonths.get(leapMonth - 1)).toString());
            pickerMonth.setData(tempMonths);
        } else {
            pickerMonth.setData(lunarMonths);
        }
    }
}
