/*
 * A Kotlin function reference bound to an ActivityEditFragment, named
 * onStoragePermissionShowRationale, taking one PermissionRequest argument. Invoking it casts the
 * argument, checks it for null, and passes it with the bound receiver to the fragment's static
 * access$showCalendarPermissionDialog. It then returns Unit.
 */
package app.activity.publish;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import permissions.dispatcher.PermissionRequest;

public final class StoragePermissionRationaleRef extends FunctionReferenceImpl implements Function1 {
    public StoragePermissionRationaleRef(ActivityEditFragment fragment) {
        super(1, fragment, ActivityEditFragment.class, "onStoragePermissionShowRationale", "onStoragePermissionShowRationale(Lpermissions/dispatcher/PermissionRequest;)V", 0);
    }

    @Override
    public Object invoke(Object request) {
        // An argument of any other type fails here with a ClassCastException before the null check
        // runs.
        PermissionRequest permissionRequest = (PermissionRequest) request;
        // A null request throws before the fragment is reached, and "p1" is the name reported in
        // the error.
        Intrinsics.checkNotNullParameter(permissionRequest, "p1");
        ActivityEditFragment.access$showCalendarPermissionDialog((ActivityEditFragment)this.receiver, permissionRequest);
        return Unit.INSTANCE;
    }
}
