/*
 * Makes the calendar view intercept every date: onCalendarIntercept returns true for any non-null
 * calendar. The intercept-click callback only checks its argument for null.
 */
package app.plan.arrangement;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarInterceptListener implements CalendarView.OnCalendarInterceptListener {
    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
        Intrinsics.checkNotNullParameter(calendar, "calendar");

    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        Intrinsics.checkNotNullParameter(calendar, "calendar");
        boolean isIntercept = true;
        return isIntercept;
    }

    public CalendarInterceptListener() {
    }
}
