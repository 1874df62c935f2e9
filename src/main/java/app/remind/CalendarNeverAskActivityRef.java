/*
 * Bound reference to RemindManager's onCalendarPermissionNeverAskAgain, which RemindObserver
 * passes as the never-ask-again callback when it builds the permission request on an activity.
 */
package app.remind;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CalendarNeverAskActivityRef extends FunctionReferenceImpl implements Function0 {
    public CalendarNeverAskActivityRef(RemindManager remindManager) {
        // Arity 0, then the receiver, owner class, name and JVM signature that identify the
        // target.
        super(0, remindManager, RemindManager.class, "onCalendarPermissionNeverAskAgain", "onCalendarPermissionNeverAskAgain()V", 0);
    }

    @Override
    public final Object invoke() {
        // the referenced handler does nothing; only its receiver is checked
        if ((RemindManager) this.receiver == null) {
            // A null receiver ends in a NullPointerException.
            throw null;
        }
        return Unit.INSTANCE;
    }
}
