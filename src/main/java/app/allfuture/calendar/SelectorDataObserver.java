/*
 * LiveData observer that passes each emitted list straight to the selector's updateSchemeDates
 * with no check, so a null emission is forwarded as null.
 */
package app.allfuture.calendar;

import com.brimemex.future.marble.moudle.allFuture.map.view.CalendarSelector;

import java.util.List;

import androidx.lifecycle.Observer;

public final class SelectorDataObserver implements Observer {
  public final CalendarSelector selector;

  public SelectorDataObserver(CalendarSelector selector) {
    this.selector = selector;
  }

  @Override
  public void onChanged(Object value) {
    List calendars = (List) value;
    this.selector.updateSchemeDates(calendars);
  }
}
