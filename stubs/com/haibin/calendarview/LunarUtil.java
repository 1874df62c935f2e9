// Stand-in for CalendarView's LunarUtil (com.haibin.calendarview), which no registry serves: the
// solar-to-lunar date conversion, handed on to the served lunar library (cn.6tail).
package com.haibin.calendarview;

import com.nlf.calendar.Lunar;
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
}
