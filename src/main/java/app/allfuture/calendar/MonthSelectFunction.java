/*
 * Callback given a picked Calendar that scrolls the month view and the date picker to that day,
 * refreshes the arrows, then notifies the selector's optional listener. It returns Boolean true
 * rather than Unit.
 */
package app.allfuture.calendar;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.common.myview.DatePickerView;
import com.brimemex.future.marble.moudle.allFuture.map.view.CalendarSelector;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MonthSelectFunction extends Lambda implements Function1 {
  public final CalendarSelector selector;

  public MonthSelectFunction(CalendarSelector selector) {
    super(1);
    this.selector = selector;
  }

  @Override public Object invoke(Object value) {
    Calendar it = (Calendar) value;
    // A null argument throws here, before any view is touched.
    Intrinsics.checkNotNullParameter(it, "it");
    ((CalendarView) selector._$_findCachedViewById(R$id.calendarView)).scrollToCalendar(
        it.getYear(), it.getMonth(), it.getDay());
    ((DatePickerView) selector._$_findCachedViewById(R$id.datePickerView)).setSelectedDate(
        it.getYear(), it.getMonth(), it.getDay());
    selector.updateArrows(it.getYear(), it.getMonth());
    Function1<Calendar, Unit> onSelectedListener = selector.getOnSelectedListener();
    if (onSelectedListener != null) {
      onSelectedListener.invoke(it);
    }
    // The result is boxed to Boolean true, so callers reading the return value get a Boolean, not
    // Unit.
    return true;
  }
}
