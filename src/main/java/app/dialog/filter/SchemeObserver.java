/*
 * Passes each list the view model publishes to loadSchemeDates, which marks those dates on the
 * calendar; a null value changes nothing.
 */
package app.dialog.filter;

import androidx.lifecycle.Observer;

import java.util.List;

public final class SchemeObserver<T> implements Observer {
  public final CalendarFilterFragment fragment;

  public SchemeObserver(CalendarFilterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onChanged(Object value) {
    List list = (List) value;
    CalendarFilterFragment.loadSchemeDates(this.fragment, list);
  }
}
