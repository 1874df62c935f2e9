/*
 * A Kotlin function reference bound to an ActivityEditFragment, named
 * onStoragePermissionNeverAskAgain, used as a no-argument callback. Invoking it calls the
 * fragment's static access$getChecked on the bound receiver, discards the result and returns Unit.
 */
package app.activity.publish;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class StoragePermissionNeverAskRef extends FunctionReferenceImpl implements Function0 {
    public StoragePermissionNeverAskRef(ActivityEditFragment fragment) {
        super(0, fragment, ActivityEditFragment.class, "onStoragePermissionNeverAskAgain", "onStoragePermissionNeverAskAgain()V", 0);
    }

    @Override
    public Object invoke() {
        ActivityEditFragment.access$getChecked((ActivityEditFragment)this.receiver);
        return Unit.INSTANCE;
    }
}
