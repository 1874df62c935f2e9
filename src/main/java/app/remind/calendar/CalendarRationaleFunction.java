/*
 * Bound function reference used as the show-rationale callback: invoke casts its argument to a
 * PermissionRequest and hands it, with the fragment held as receiver, to
 * onCalendarPermissionShowRationale2, which shows the access dialog.
 */
package app.remind.calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import permissions.dispatcher.PermissionRequest;

public final class CalendarRationaleFunction extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object o) {
        PermissionRequest request = (PermissionRequest) o;
        // A null request fails here, before the fragment is touched.
        Intrinsics.checkNotNullParameter(request, "p1");
        CalendarRemindFragment.onCalendarPermissionShowRationale2((CalendarRemindFragment) this.receiver, request);
        return Unit.INSTANCE;
    }

    public CalendarRationaleFunction(CalendarRemindFragment fragment) {
        super(1, fragment, CalendarRemindFragment.class, "onCalendarPermissionShowRationale", "onCalendarPermissionShowRationale(Lpermissions/dispatcher/PermissionRequest;)V", 0);
    }

}
