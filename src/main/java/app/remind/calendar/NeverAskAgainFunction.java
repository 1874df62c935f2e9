/*
 * Bound function reference used as the never-ask-again callback: invoke passes the fragment held
 * as receiver to CalendarRemindFragment.onCalendarPermissionNeverAskAgain2 and returns Unit.
 */
package app.remind.calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class NeverAskAgainFunction extends FunctionReferenceImpl implements Function0 {
    @Override
    public Object invoke() {
        CalendarRemindFragment.onCalendarPermissionNeverAskAgain2((CalendarRemindFragment) this.receiver);
        return Unit.INSTANCE;
    }

    public NeverAskAgainFunction(CalendarRemindFragment fragment) {
        super(0, fragment, CalendarRemindFragment.class, "onCalendarPermissionNeverAskAgain", "onCalendarPermissionNeverAskAgain()V", 0);
    }

}
