/*
 * Shows a year/month/day wheel picker in either the Gregorian or the Chinese lunar calendar, as
 * chosen by calendarType. The constructor inflates the layout and styles the three wheels. It then
 * calls initPickers, which fills the wheels and sets them to today's date, with the year clamped
 * to minYear..maxYear. In lunar mode, updateMonths may add a leap-month entry to the month list
 * and updateDays cuts the day list to the month's length. getSelectedCalendar and getSelectedTime
 * turn the wheel positions back into numbers.
 */
package com.brimemex.future.marble.moudle.allFuture.common.myview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.wheelpicker.WheelPicker;
import com.haibin.calendarview.LunarUtil;

import app.util.ResourceUtils;
import app.future.view.MonthWheelListener;
import app.future.view.YearWheelListener;
import app.calendar.reminder.DateUtils;
import app.util3.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DatePickerView extends LinearLayout {

    public WheelPicker yearPicker;
    public WheelPicker monthPicker;
    public WheelPicker dayPicker;

    /**
     * Lunar month names in calendar order. updateMonths copies this list instead of changing it,
     * because the fixed-size list from Arrays.asList rejects add.
     */
    public List<String> MONTHS = Arrays.asList(ResourceUtils.getStringArray(R.array.lunar_months));
    /**
     * Lunar day labels. updateDays shows them all for 30-day months and only the first 29
     * otherwise, so the array needs at least 29 entries.
     */
    public List<String> DAYS = Arrays.asList(ResourceUtils.getStringArray(R.array.lunar_str));
    public int minYear;
    public int maxYear;
    //0：阳历，1：阴历
    public int calendarType;

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        inflate(getContext(), R.layout.all_future_fragment_date_picker, this);

        yearPicker = findViewById(R.id.picker_year);
        monthPicker = findViewById(R.id.picker_month);
        dayPicker = findViewById(R.id.picker_day);

        configurePicker(yearPicker);
        configurePicker(monthPicker);
        configurePicker(dayPicker);

        // Only the year and month wheels get listeners; the day wheel has none attached here.
        yearPicker.setOnItemSelectedListener(new YearWheelListener(this));
        monthPicker.setOnItemSelectedListener(new MonthWheelListener(this));

        initPickers();
    }

    /**
     * Lunar months have 29 or 30 days. A result of exactly 30 shows the whole DAYS list; any other
     * result shows entries 0 to 28.
     */
    public final void updateDays(int year, int month) {
        int days = LunarUtil.getLunarMonthDays(year, month);
        if (days == 30) {
            dayPicker.setData(DAYS);
        } else {
            dayPicker.setData(DAYS.subList(0, 29));
        }
    }

    //更新月份，有闰月时插入闰月
    public final void updateMonths(int year) {
        int leapMonth = LunarUtil.getLunarLeapMonth(year);
        if (leapMonth > 0) {
            //有闰月
            List<String> months = new ArrayList<>(MONTHS);
            String leapYue = MONTHS.get(leapMonth - 1);
            String prevMonth = Utils.prefixWithLeap("闰").append(leapYue).toString();
            // The leap entry goes right after the regular month it repeats. With leap month 4, the
            // label built from MONTHS.get(3) goes to index 4, so the list reads months 1..4, leap
            // 4, then 5..12, for 13 entries.
            months.add(leapMonth, prevMonth);
            monthPicker.setData(months);
        } else {
            monthPicker.setData(MONTHS);
        }
    }

    public void configurePicker(WheelPicker picker) {
        picker.setVisibleItemCount(7);
        picker.setIndicatorColor(ResourceUtils.getColor2(R.color.color_F7F7F7));
        picker.setItemSpace(ResourceUtils.dpToPxInt(20f));
        picker.setIndicatorSize(ResourceUtils.dpToPxInt(1f));
        picker.setItemTextColor(ResourceUtils.getColor2(R.color.color_333333));
        picker.setItemTextSize((int) ResourceUtils.spToPx(16f));
    }

    /**
     * Turns the 1-based month and day straight into wheel positions, so an inserted leap-month
     * entry is not counted.
     */
    public void setSelectedDate(int year, int month, int day) {
        yearPicker.setSelectedItemPosition(year - minYear);
        monthPicker.setSelectedItemPosition(month - 1);
        dayPicker.setSelectedItemPosition(day - 1);
    }

    public final void initPickers() {
        String[] years = DateUtils.getYearRangeLabels(minYear, maxYear);
        yearPicker.setData(Arrays.asList(years));
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based. That is why it serves as the solar month position unchanged
        // and gets +1 where a 1-based month is expected.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        if (year < minYear) {
            year = minYear;
        }
        if (year > maxYear) {
            year = maxYear;
        }

        years = DateUtils.getYearRangeLabels(minYear, maxYear);
        yearPicker.setData(Arrays.asList(years));
        yearPicker.setSelectedItemPosition(year - minYear, false);

        if (this.calendarType == 0) {
            //阳历
            monthPicker.setData(Arrays.asList(DateUtils.getMonthNames()));
            dayPicker.setData(Arrays.asList(DateUtils.getDaysInMonth(year, month + 1, false)));
            monthPicker.setSelectedItemPosition(month, false);
            dayPicker.setSelectedItemPosition(day - 1, false);
        } else {
            //阴历
            int[] date = LunarUtil.solarToLunar(year, month + 1, day);
            if (date == null || date.length < 4) {
                return;
            }
            updateMonths(date[0]);
            int leapMonth = LunarUtil.getLunarLeapMonth(date[0]);
            int monthPosition = date[1] - 1;
            // Entries from the leap month onward sit one slot later. With leap month 4, lunar
            // month 6 moves from position 5 to 6, and the leap fourth month (date[3] nonzero)
            // moves from 3 to 4.
            if (leapMonth > 0 && (date[3] != 0 || date[1] > leapMonth)) {
                monthPosition++;
            }
            // Passes the 1-based wheel position, not the plain lunar month number, so from the
            // leap entry onward the value is one higher.
            updateDays(date[0], monthPosition + 1);
            monthPicker.setSelectedItemPosition(monthPosition, false);
            dayPicker.setSelectedItemPosition(date[2] - 1, false);
        }
    }

    public WheelPicker getDayPicker() {
        return dayPicker;
    }

    public WheelPicker getMonthPicker() {
        return monthPicker;
    }

    public WheelPicker getYearPicker() {
        return yearPicker;
    }

    public com.haibin.calendarview.Calendar getSelectedCalendar() {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        int year = yearPicker.getCurrentItemPosition() + minYear;
        int month = monthPicker.getCurrentItemPosition() + 1;
        int day = dayPicker.getCurrentItemPosition() + 1;
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    public List<String> getSelectedTime(){
        int year = yearPicker.getCurrentItemPosition() + minYear;
        int month = monthPicker.getCurrentItemPosition() + 1;
        int day = dayPicker.getCurrentItemPosition() + 1;
        String time = "";
        if (this.calendarType == 1) {
            //阴历
            int leap = LunarUtil.getLunarLeapMonth(year);
            // The leap entry sits at position leap, which gives month leap + 1. With leap month 4,
            // the fifth slot is marked as leap and month 5 is passed to lunarToSolar.
            boolean isLeap = leap > 0 && month == leap + 1;
            int[] solar = LunarUtil.lunarToSolar(year, month, day, isLeap);
            // Builds an unpadded year-month-day string, such as 2024-3-7, which is then returned
            // in a one-element list.
            time = String.format("%d-%d-%d", solar[0], solar[1], solar[2]);
        } else {
            time = String.format("%d-%d-%d", year, month, day);
        }
        if (!TextUtils.isEmpty(time)) {
            return Arrays.asList(new String[]{time});
        }else {
            return null;
        }
    }
}
