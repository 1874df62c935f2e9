/*
 * A Kotlin function reference bound to an ActivityEditFragment, named onStoragePermissionDenied,
 * for places that take a no-argument callback. Invoking it calls the fragment's static
 * access$showCalendarPermissionNullCheck on the bound receiver and returns Unit.
 */
package app.activity.publish;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class StoragePermissionDeniedRef extends FunctionReferenceImpl implements Function0 {
    public StoragePermissionDeniedRef(ActivityEditFragment fragment) {
        // The arity 0, receiver, owner class, name and JVM signature describe the reference for
        // Kotlin's reflection and equality checks.
        super(0, fragment, ActivityEditFragment.class, "onStoragePermissionDenied", "onStoragePermissionDenied()V", 0);
    }

    @Override
    public Object invoke() {
        ActivityEditFragment.access$showCalendarPermissionNullCheck((ActivityEditFragment)this.receiver);
        return Unit.INSTANCE;
    }
}
