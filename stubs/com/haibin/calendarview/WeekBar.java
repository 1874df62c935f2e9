// Stand-in for CalendarView's WeekBar (com.haibin.calendarview), which no registry serves: the row
// of weekday names above a month; a subclass fills its child views, told the first weekday when
// it is shown (1 = Sunday) and the selected day's column.
package com.haibin.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

public class WeekBar extends LinearLayout {

    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onWeekStartChange(1);
    }

    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
    }

    protected void onWeekStartChange(int weekStart) {
    }

    /** The column of the day's weekday in a week that starts on weekStart (1 Sunday, 2 Monday, 7 Saturday). */
    protected int getViewIndexByCalendar(Calendar calendar, int weekStart) {
        int first = weekStart == 2 ? 1 : weekStart == 7 ? 6 : 0;
        return (calendar.getWeek() - first + 7) % 7;
    }
}
