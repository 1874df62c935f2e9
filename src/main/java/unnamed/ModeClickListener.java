/*
 * Lets two views of a CalendarFragment share one click listener. Both ids call
 * CalendarFragment.changeMode with mode 1, null and 0, so the id only tells the two registrations
 * apart.
 */
package unnamed;

import android.view.View;

import app.plan.arrangement.CalendarFragment;

public final class ModeClickListener implements View.OnClickListener {
    /** Selects which of the merged click actions runs; both switch to mode 1. */
    public final int id;
    public final Object target;

    public ModeClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                CalendarFragment.changeMode((CalendarFragment) this.target, 1, null, 0L);
                return;
            case 1:
                CalendarFragment.changeMode((CalendarFragment) this.target, 1, null, 0L);
                return;
            default:
                // Any other id throws a NullPointerException instead of changing mode.
                throw null;
        }
    }
}
