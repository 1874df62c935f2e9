/*
 * Closes the calendar with a chosen date, calling dismissWithResult with mode 0 only when the time
 * is not before the fragment's today. Earlier dates are ignored.
 */
package app.plan.arrangement;

import com.haibin.calendarview.CalendarRvView;

public final class DateSelectListener implements CalendarRvView.CalendarRvViewDateSelectListener {

    public final CalendarFragment fragment;

    public DateSelectListener(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSelected(long interval) {
        if (interval >= fragment.today.getTimeInMillis()) {
            fragment.dismissWithResult(0, interval);
        }

    }
}
