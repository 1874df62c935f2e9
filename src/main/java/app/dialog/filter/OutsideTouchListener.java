/*
 * When a touch on the root lifts, closes the calendar filter as a cancel.
 */
package app.dialog.filter;

import android.view.MotionEvent;
import android.view.View;

public final class OutsideTouchListener implements android.view.View.OnTouchListener {
    public final CalendarFilterFragment fragment;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The panel closes when the finger lifts.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            CalendarFilterFragment.onTimeSelected(this.fragment, 3, null, 0L);
        }

        // Returning true consumes every event, so the view's own click handling, including its
        // click listener, does not run.
        return true;
    }

    public OutsideTouchListener(CalendarFilterFragment fragment) {
        this.fragment = fragment;
    }
}
