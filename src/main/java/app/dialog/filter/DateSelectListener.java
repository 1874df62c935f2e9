/*
 * When a day is tapped on the calendar, unselects every preset period, refreshes the list and
 * closes the filter with type 2 and the tapped time, which becomes the listener's single-day
 * result.
 */
package app.dialog.filter;

import com.haibin.calendarview.CalendarRvView;

import app.ui.list.items.TimeItem;

import java.util.Iterator;

public final class DateSelectListener implements CalendarRvView.CalendarRvViewDateSelectListener {
  public final CalendarFilterFragment fragment;

  public DateSelectListener(CalendarFilterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onDateSelected(long selected) {
    Iterator iterator = this.fragment.periods.iterator();

    while(iterator.hasNext()) {
      TimeItem item = (TimeItem)iterator.next();
      item.setSelected(false);
    }

    this.fragment.adapter.notifyDataSetChanged();
    this.fragment.hideWithResult(2, null, selected);
  }
}
