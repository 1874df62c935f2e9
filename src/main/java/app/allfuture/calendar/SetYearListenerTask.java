/*
 * Runnable that attaches a YearChangeListener to the selector's month calendar when it runs. Year
 * changes reach the view model only after this task has executed, and each run installs a fresh
 * listener.
 */
package app.allfuture.calendar;

import com.haibin.calendarview.CalendarView;
import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.map.view.CalendarSelector;

public final class SetYearListenerTask implements Runnable {
    public final CalendarSelector selector;

    public SetYearListenerTask(CalendarSelector selector) {
        this.selector = selector;
    }

    @Override
    public final void run() {
        ((CalendarView) this.selector._$_findCachedViewById(R$id.calendarView)).setOnYearChangeListener(new YearChangeListener(this.selector));
    }
}
