/*
 * Bound reference to RemindManager's onCalendarPermissionShowRationale, which RemindObserver
 * passes as the rationale callback on the fragment path. Invoking it shows the calendar permission
 * dialog for the given request.
 */
package app.remind;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import permissions.dispatcher.PermissionRequest;

public final class CalendarRationaleRequestRef extends FunctionReferenceImpl implements Function1 {
    public CalendarRationaleRequestRef(RemindManager remindManager) {
        // Arity 1, because the target takes the PermissionRequest.
        super(1, remindManager, RemindManager.class, "onCalendarPermissionShowRationale",
                "onCalendarPermissionShowRationale(Lpermissions/dispatcher/PermissionRequest;)V", 0);
    }

    @Override
    public final Object invoke(Object request) {
        PermissionRequest permissionRequest = (PermissionRequest) request;
        // A null request is rejected here, reported under the parameter name p1, before any dialog
        // is shown.
        Intrinsics.checkNotNullParameter(permissionRequest, "p1");
        RemindManager.showCalendarPermissionDialog((RemindManager) this.receiver, permissionRequest);
        return Unit.INSTANCE;
    }
}
