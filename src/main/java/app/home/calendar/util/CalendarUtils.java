/*
 * Builds lists of calendar-library day objects from plain year, month and day numbers, with months
 * counted from 1. It also reads today's date using the default time zone.
 */
package app.home.calendar.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarUtils {

    /**
     * Returns each day from the start date up to the end date, with the start day flagged as
     * selected. Weekdays run 0 for Sunday to 6 for Saturday: they are taken once from
     * java.util.Calendar for the start and then advanced by one per step, wrapping from 6 to 0.
     * The loop compares getTimeInMillis, so an end date that is not after the start yields just
     * the start day.
     */
    public static final List<com.haibin.calendarview.Calendar> buildDateRange(final int year1, final int month1, final int date1, final int year2, final int month2, final int date2) {
        final ArrayList<com.haibin.calendarview.Calendar> list = new ArrayList<com.haibin.calendarview.Calendar>();
        final com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year1);
        calendar.setMonth(month1);
        calendar.setDay(date1);
        final java.util.Calendar instance = java.util.Calendar.getInstance();
        instance.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        // Field 7 is DAY_OF_WEEK, which is 1 for Sunday, so minus one gives 0 to 6; the month
        // passed to set is zero-based, hence getMonth() - 1.
        calendar.setWeek(instance.get(7) - 1);
        calendar.setSelected(true);
        list.add(calendar);
        final com.haibin.calendarview.Calendar calendarToDate = new com.haibin.calendarview.Calendar();
        calendarToDate.setYear(year2);
        calendarToDate.setMonth(month2);
        calendarToDate.setDay(date2);
        com.haibin.calendarview.Calendar calendar3;
        for (com.haibin.calendarview.Calendar calendar2 = calendar; calendar2.getTimeInMillis() < calendarToDate.getTimeInMillis(); calendar2 = calendar3) {
            int week = calendar2.getWeek() + 1;
            if (calendar2.getWeek() + 1 >= 7) {
                week = 0;
            }
            calendar3 = new com.haibin.calendarview.Calendar();
            // Below day 28 a plain day + 1 never leaves the month, since no month is shorter than
            // 28 days.
            if (calendar2.getDay() >= 28) {
                // near a month end, let java.util.Calendar roll the date over
                final java.util.Calendar instance2 = java.util.Calendar.getInstance();
                instance2.set(calendar2.getYear(), calendar2.getMonth() - 1, calendar2.getDay());
                Intrinsics.checkNotNullExpressionValue(instance2, "date");
                instance2.setTimeInMillis(instance2.getTimeInMillis() + 86400000L);
                // Fields 1, 2 and 5 are YEAR, zero-based MONTH and DAY_OF_MONTH, so one is added
                // to get the one-based month. Example: day 31 of month 12 becomes day 1 of month 1
                // of the next year.
                calendar3.setYear(instance2.get(1));
                calendar3.setMonth(instance2.get(2) + 1);
                calendar3.setDay(instance2.get(5));
            } else {
                calendar3.setDay(calendar2.getDay() + 1);
                calendar3.setYear(calendar2.getYear());
                calendar3.setMonth(calendar2.getMonth());
            }
            calendar3.setWeek(week);
            list.add(calendar3);
        }
        return list;
    }

    /**
     * Sets only year, month and day from the current time; week and the selected flag are not set
     * here.
     */
    public static final com.haibin.calendarview.Calendar today() {
        final com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        final Date date = new Date();
        calendar.setYear(formatDateField("yyyy", date));
        calendar.setMonth(formatDateField("MM", date));
        calendar.setDay(formatDateField("dd", date));
        return calendar;
    }

    @SuppressLint("SimpleDateFormat")
    public static final int formatDateField(final String pattern, final Date date) {
        final String format = new SimpleDateFormat(pattern).format(date);
        Intrinsics.checkNotNullExpressionValue(format, "format.format(date)");
        return Integer.parseInt(format);
    }
}
