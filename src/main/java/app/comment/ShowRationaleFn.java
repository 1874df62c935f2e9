/*
 * One-argument bound function reference that casts its argument to a PermissionRequest and rejects
 * null. It then passes the request with the captured PostCommentFragment to
 * onStoragePermissionShowRationale and returns Unit.
 */
package app.comment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import permissions.dispatcher.PermissionRequest;

public final class ShowRationaleFn extends FunctionReference implements Function1 {
    @Override
    public Object invoke(Object argument) {
        PermissionRequest request = (PermissionRequest) argument;
        // The cast lets null through, so this check is what makes a null request throw before the
        // fragment is called.
        Intrinsics.checkNotNullParameter(request, "p1");
        PostCommentFragment.onStoragePermissionShowRationale((PostCommentFragment) this.receiver, request);
        return Unit.INSTANCE;
    }

    public ShowRationaleFn(PostCommentFragment fragment) {
        super(1, fragment, PostCommentFragment.class, "onStoragePermissionShowRationale", "onStoragePermissionShowRationale(Lpermissions/dispatcher/PermissionRequest;)V", 0);
    }
}
