/*
 * Bound function reference used as the permission-denied callback: invoke passes the fragment held
 * as receiver to CalendarRemindFragment.onCalendarPermissionDenied2 and returns Unit.
 */
package app.remind.calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CalendarDeniedFunction extends FunctionReferenceImpl implements Function0 {
    @Override
    public Object invoke() {
        CalendarRemindFragment.onCalendarPermissionDenied2((CalendarRemindFragment) this.receiver);
        return Unit.INSTANCE;
    }

    public CalendarDeniedFunction(CalendarRemindFragment fragment) {
        super(0, fragment, CalendarRemindFragment.class, "onCalendarPermissionDenied", "onCalendarPermissionDenied()V", 0);
    }

}
