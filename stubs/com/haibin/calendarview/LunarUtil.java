// Stand-in for CalendarView's LunarUtil (com.haibin.calendarview), which no registry serves: the
// solar-to-lunar date conversion, handed on to the served lunar library (cn.6tail).
package com.haibin.calendarview;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;

public final class LunarUtil {
    private LunarUtil() {
    }

    /** Lunar date of a solar date (month 1-based): {year, month, day, 1 for a leap month else 0}. */
    public static int[] solarToLunar(int year, int month, int day) {
        Lunar lunar = Solar.fromYmd(year, month, day).getLunar();
        int lunarMonth = lunar.getMonth();
        return new int[]{lunar.getYear(), Math.abs(lunarMonth), lunar.getDay(), lunarMonth < 0 ? 1 : 0};
    }

    /** The month a lunar year repeats as its leap month (1-12), or 0 when it has none. */
    public static int getLunarLeapMonth(int year) {
        return LunarYear.fromYear(year).getLeapMonth();
    }

    /**
     * Days (29 or 30) of a lunar month. As the month wheels list them, {@code month} is the 1-based
     * position in the year, the leap month right after the month it repeats (leap 4: position 5).
     */
    public static int getLunarMonthDays(int year, int month) {
        return monthAt(year, month).getDayCount();
    }

    /**
     * Solar date {year, month, day} of a lunar date; {@code month} is the position as in
     * {@link #getLunarMonthDays}, which {@code isLeapMonth} agrees with.
     */
    public static int[] lunarToSolar(int year, int month, int day, boolean isLeapMonth) {
        LunarMonth lunarMonth = monthAt(year, month);
        Solar solar = Lunar.fromYmd(year, lunarMonth.getMonth(), day).getSolar();
        return new int[]{solar.getYear(), solar.getMonth(), solar.getDay()};
    }

    private static LunarMonth monthAt(int year, int position) {
        return LunarYear.fromYear(year).getMonthsInYear().get(position - 1);
    }
}
