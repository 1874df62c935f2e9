/*
 * Routes taps from the calendar selector sheet's controls to that sheet, with kind choosing the
 * action. Kinds 0 and 1 page the month calendar back or forward with animation, kind 2 closes the
 * sheet, and kind 3 confirms the date picked in the date picker. On confirmation the picked date
 * is offered to the week calendar widget. If the widget takes it, the selection listener is told
 * and the sheet closes; otherwise the picker resets to the owner's first date.
 */
package unnamed;

import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.myview.DatePickerView;
import com.brimemex.future.marble.moudle.allFuture.home.calendar.view.WeekCalendarWidget;
import com.brimemex.future.marble.moudle.allFuture.map.view.CalendarSelector;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, like owner, which every branch casts to CalendarSelector.
     */
    public final int kind;
    public final Object owner;

    public CalendarClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        // Kinds outside 0 to 3 end here, and throw null raises a
                        // NullPointerException.
                        throw null;
                    }
                    // This first lookup only feeds the null check; the picker is looked up again
                    // below to read its selected date.
                    DatePickerView datePickerView = (DatePickerView) ((CalendarSelector) this.owner)._$_findCachedViewById(R.id.datePickerView);
                    Intrinsics.checkNotNullExpressionValue(datePickerView, "datePickerView");
                    DatePickerView datePickerView2 = (DatePickerView) ((CalendarSelector) this.owner)._$_findCachedViewById(R.id.datePickerView);
                    Intrinsics.checkNotNullExpressionValue(datePickerView2, "datePickerView");
                    Calendar selectedCalendar = datePickerView2.getSelectedCalendar();
                    WeekCalendarWidget weekCalendarWidget = (WeekCalendarWidget) ((CalendarSelector) this.owner)._$_findCachedViewById(R.id.weekCalendarWidget);
                    Intrinsics.checkNotNullExpressionValue(selectedCalendar, "calendar");
                    // When select returns false, the picker is reset to the year, month and day of
                    // the owner's first and the sheet stays open, because hideSheet is not
                    // reached.
                    if (!weekCalendarWidget.select(selectedCalendar)) {
                        ((DatePickerView) ((CalendarSelector) this.owner)._$_findCachedViewById(R.id.datePickerView)).setSelectedDate(((CalendarSelector) this.owner).first.getYear(), ((CalendarSelector) this.owner).first.getMonth(), ((CalendarSelector) this.owner).first.getDay());
                    } else {
                        Function1<Calendar, Unit> onSelectedListener = ((CalendarSelector) this.owner).getOnSelectedListener();
                        // The listener is optional; with none set the date is not passed on, but
                        // the sheet still closes.
                        if (onSelectedListener != null) {
                            onSelectedListener.invoke(selectedCalendar);
                        }
                        ((CalendarSelector) this.owner).hideSheet();
                    }
                    return;
                }
                ((CalendarSelector) this.owner).hideSheet();
                return;
            }
            ((CalendarView) ((CalendarSelector) this.owner)._$_findCachedViewById(R.id.calendarView)).scrollToNext(true);
            // Kind 1 has paged forward; kind 0 falls through to paging back.
            return;
        }
        ((CalendarView) ((CalendarSelector) this.owner)._$_findCachedViewById(R.id.calendarView)).scrollToPre(true);
    }
}
