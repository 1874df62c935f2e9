/*
 * A one-argument callback that toggles the selector's bottom sheet: from hidden it expands, and
 * from expanded it hides. The Calendar argument is cast but not otherwise read. The date it opens
 * on comes from the week widget's selection, or from the selector's first field when nothing is
 * selected. Before expanding, it moves the month title, the month calendar, the arrows and the
 * date picker to that date, so every part of the sheet shows the same day.
 */
package app.allfuture.calendar;

import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.gartanex.future.marble.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.common.myview.DatePickerView;
import com.brimemex.future.marble.moudle.allFuture.home.calendar.view.WeekCalendarWidget;
import com.brimemex.future.marble.moudle.allFuture.map.view.CalendarSelector;

import java.util.Arrays;

import app.util.ResourceUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BottomSheetStateFunction extends Lambda implements Function1 {
  public final CalendarSelector selector;

  public BottomSheetStateFunction(CalendarSelector selector) {
    super(1);
    this.selector = selector;
  }

  @Override public Object invoke(Object value) {
    Calendar calendar = (Calendar) value;
    BottomSheetBehavior bottomSheetBehavior = this.selector.behavior;
    // A null behavior makes the whole call a no-op rather than an error.
    if (bottomSheetBehavior != null) {
      int state = bottomSheetBehavior.getState();
      if (state == BottomSheetBehavior.STATE_HIDDEN) {
        // Expansion happens only when the selector's calendars list is set; otherwise a hidden
        // sheet stays hidden.
        if (this.selector.calendars != null) {
          ((CoordinatorLayout) this.selector._$_findCachedViewById(R$id.cl_root)).setOnClickListener(new CollapseClickListener(this.selector));
          Calendar selectedCalendar = ((WeekCalendarWidget) this.selector._$_findCachedViewById(R$id.weekCalendarWidget)).getSelectedCalendar();
          // With no week selection the first field is used, and if that is also null the Kotlin
          // uninitialized-property exception is thrown.
          if (selectedCalendar == null) {
            selectedCalendar = this.selector.first;
            if (selectedCalendar == null) {
              Intrinsics.throwUninitializedPropertyAccessException("first");
              throw null;
            }
          }
          TextView tv_calendar_time = (TextView) this.selector._$_findCachedViewById(R$id.tv_calendar_time);
          Intrinsics.checkNotNullExpressionValue(tv_calendar_time, "tv_calendar_time");
          String string = ResourceUtils.getString(R.string.year_month_format);
          Intrinsics.checkNotNullExpressionValue(string, "ResourceUtils.getString(R.string.year_month_format)");
          // Year and month fill the format resource's two placeholders; for example, 2024 and 3
          // are passed in that order.
          String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(selectedCalendar.getYear()), Integer.valueOf(selectedCalendar.getMonth())}, 2));
          tv_calendar_time.setText(format);
          ((CalendarView) this.selector._$_findCachedViewById(R$id.calendarView)).scrollToCalendar(selectedCalendar.getYear(), selectedCalendar.getMonth(), selectedCalendar.getDay());
          this.selector.updateArrows(selectedCalendar.getYear(), selectedCalendar.getMonth());
          ((DatePickerView) this.selector._$_findCachedViewById(R$id.datePickerView)).setSelectedDate(selectedCalendar.getYear(), selectedCalendar.getMonth(), selectedCalendar.getDay());
          BottomSheetBehavior behavior = this.selector.behavior;
          if (behavior != null) {
            // The state is set last, after every view has been moved to the selected date.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("behavior");
            throw null;
          }
        }
      } else if (state == BottomSheetBehavior.STATE_EXPANDED) {
        this.selector.hideSheet();
      }
    }
    return Unit.INSTANCE;
  }
}
