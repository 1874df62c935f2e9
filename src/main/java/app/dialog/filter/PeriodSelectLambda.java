/*
 * Handles a tap on a period row: marks only that period as selected, refreshes the list, clears
 * the day selected on the calendar and closes the panel with type 1 and that period.
 */
package app.dialog.filter;

import com.haibin.calendarview.CalendarRvView;
import com.gartanex.future.marble.R;

import app.ui.list.items.TimeItem;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class PeriodSelectLambda extends Lambda implements Function1 {
  public final CalendarFilterFragment fragment;

  public PeriodSelectLambda(CalendarFilterFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  @Override
  public Object invoke(Object value) {
    this.invoke(((Number)value).intValue());
    return Unit.INSTANCE;
  }

  public final void invoke(int position) {
    int index = 0;
    Iterator iterator = this.fragment.periods.iterator();

    while(iterator.hasNext()) {
      TimeItem bean = (TimeItem)iterator.next();
      // Example: with three periods and position 1, the flags become false, true, false.
      bean.setSelected(index == position);
      ++index;
    }

    this.fragment.adapter.notifyDataSetChanged();
    ((CalendarRvView)this.fragment._$_findCachedViewById(R.id.calendar_rv)).clearSingleSelect();
    this.fragment.hideWithResult(1, (TimeItem)this.fragment.periods.get(position), 0L);
  }
}
