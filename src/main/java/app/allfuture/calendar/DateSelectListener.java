/*
 * Listens to selections in the month calendar and acts only on user clicks. It moves the week
 * widget to the picked day, then hands the same Calendar to the selector's optional callback.
 * Out-of-range taps pass the null check and change nothing.
 */
package app.allfuture.calendar;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.home.calendar.view.WeekCalendarWidget;
import com.brimemex.future.marble.moudle.allFuture.map.view.CalendarSelector;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DateSelectListener implements CalendarView.OnCalendarSelectListener {
  public final CalendarSelector selector;

  public DateSelectListener(CalendarSelector selector) {
    this.selector = selector;
  }

  @Override
  public void onCalendarOutOfRange(Calendar calendar) {
    // This rejects a null calendar but takes no other action for a date outside the range.
    Intrinsics.checkNotNullParameter(calendar, "calendar");
  }

  @Override
  public void onCalendarSelect(Calendar calendar, boolean isClick) {
    Intrinsics.checkNotNullParameter(calendar, "calendar");
    // Selections with isClick false change nothing here. The week widget follows before the listener is
    // notified.
    if (isClick) {
      ((WeekCalendarWidget) selector._$_findCachedViewById(R$id.weekCalendarWidget)).select(calendar);
      // The callback is nullable; when it is absent, only the week widget moves.
      Function1<Calendar, Unit> onSelectedListener = selector.getOnSelectedListener();
      if (onSelectedListener != null) {
        onSelectedListener.invoke(calendar);
      }
    }
  }
}
