package app.plan.arrangement;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import p0.y.c.Intrinsics;

public final class CalendarInterceptListener implements CalendarView.OnCalendarInterceptListener {
    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
        Intrinsics.e(calendar, "calendar");

    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        Intrinsics.e(calendar, "calendar");
        boolean isIntercept = true;
        return isIntercept;
    }

    public CalendarInterceptListener() {
    }
}
