/*
 * Passes each value from the observed LiveData, cast to List, to CalendarFragment.loadSchemes for
 * its fragment.
 */
package app.plan.arrangement;

import java.util.List;

import androidx.lifecycle.Observer;

public final class CalendarObserver<T> implements Observer {
    @Override
    public void onChanged(Object t) {
        List list = (List) t;
        CalendarFragment.loadSchemes(this.fragment, list);
    }
    public final CalendarFragment fragment;

    public CalendarObserver(CalendarFragment fragment) {
        this.fragment = fragment;
    }
}
