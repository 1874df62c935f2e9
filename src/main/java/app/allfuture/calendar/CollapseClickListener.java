/*
 * Click listener that hides the owning selector's bottom sheet on any click and ignores which view
 * was clicked.
 */
package app.allfuture.calendar;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.map.view.CalendarSelector;

public final class CollapseClickListener implements View.OnClickListener {
    public final CalendarSelector selector;

    public CollapseClickListener(CalendarSelector selector) {
        this.selector = selector;
    }

    @Override
    public final void onClick(View it) {
        this.selector.hideSheet();
    }
}
