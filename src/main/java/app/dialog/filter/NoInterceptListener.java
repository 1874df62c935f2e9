/*
 * Answers true to every intercept query from the calendar and does nothing on intercept clicks,
 * whatever date is passed.
 */
package app.dialog.filter;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

public final class NoInterceptListener implements CalendarView.OnCalendarInterceptListener {
  @Override
  public boolean onCalendarIntercept(Calendar calendar) {
    return true;
  }

  @Override
  public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
  }
}
