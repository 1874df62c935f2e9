/*
 * When the calendar view reports a new year, asks the fragment's view model to load that year. The
 * fragment's observer then turns the result into marked dates.
 */
package app.plan.arrangement;

import com.haibin.calendarview.CalendarView;

public final class YearChangeListener implements CalendarView.OnYearChangeListener {
    public final CalendarFragment fragment;

    public YearChangeListener(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onYearChange(int year) {
        CalendarFragment.viewModelOf(this.fragment).loadList(year);
    }
}
