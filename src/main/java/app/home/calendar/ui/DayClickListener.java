/*
 * Forwards a tap on a calendar cell to the adapter's onDayClick, read at tap time so a callback
 * set after binding still applies. Taps on an already selected day do nothing, as do taps while
 * the callback is null.
 */
package app.home.calendar.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DayClickListener implements View.OnClickListener {
    public final CalendarAdapter adapter;
    public final com.haibin.calendarview.Calendar calendar;

    public DayClickListener(final CalendarAdapter adapter, final com.haibin.calendarview.Calendar calendar) {
        this.adapter = adapter;
        this.calendar = calendar;
    }

    @Override
    public final void onClick(final View view) {
        if (calendar.isSelected()) {
            return;
        }
        final Function1<? super com.haibin.calendarview.Calendar, Unit> onDayClick = this.adapter.onDayClick;
        if (onDayClick != null) {
            onDayClick.invoke(this.calendar);
        }
    }
}
