/*
 * No-argument function that shows the fragment's calendar dialog through
 * CalendarRemindFragment.showCalendarDialog. The dialog gets a ForceRefreshDialogListener that
 * reaches this action's fragment.
 */
package app.remind.calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ForceRefreshAction extends Lambda implements Function0 {
    public final CalendarRemindFragment fragment;

    public ForceRefreshAction(CalendarRemindFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        CalendarRemindFragment.showCalendarDialog(this.fragment, new ForceRefreshDialogListener(this));
        return Unit.INSTANCE;
    }
}
