/*
 * One-argument reference to AllFutureMainActivity.onLocationShowRationale, handing the
 * PermissionRequest it receives to the bound activity and returning Unit.
 */
package app.home.tabs;

import com.brimemex.future.marble.moudle.allFuture.main.AllFutureMainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

import permissions.dispatcher.PermissionRequest;

public final class LocationShowRationaleFunction extends FunctionReference implements Function1 {
    public LocationShowRationaleFunction(AllFutureMainActivity activity) {
        super(1, activity, AllFutureMainActivity.class, "onLocationShowRationale",
                "onLocationShowRationale(Lpermissions/dispatcher/PermissionRequest;)V", 0);
    }

    @Override
    public final Object invoke(Object permissionRequest) {
        // The untyped argument is cast first, so a value of another type throws
        // ClassCastException; null passes the cast and is then rejected by the non-null check
        // naming p1.
        PermissionRequest request = (PermissionRequest) permissionRequest;
        Intrinsics.checkNotNullParameter(request, "p1");
        ((AllFutureMainActivity)this.receiver).onLocationShowRationale(request);
        return Unit.INSTANCE;
    }
}
