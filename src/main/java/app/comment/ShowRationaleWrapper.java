/*
 * One-argument function object bound to a PostCommentFragment. It casts its argument to a
 * PermissionRequest, rejects null, and forwards both to the static
 * onStoragePermissionShowRationale, returning Unit just as ShowRationaleFn does.
 */
package app.comment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import permissions.dispatcher.PermissionRequest;

public final class ShowRationaleWrapper extends FunctionReference implements Function1 {

    public ShowRationaleWrapper(PostCommentFragment postCommentFragment) {
        super(1, postCommentFragment, PostCommentFragment.class, "onStoragePermissionShowRationale", "onStoragePermissionShowRationale(Lpermissions/dispatcher/PermissionRequest;)V", 0);
    }

    @Override
    public Object invoke(Object argument) {
        // An argument of any other type fails this cast with ClassCastException; null passes the
        // cast and is rejected on the next line.
        PermissionRequest request = (PermissionRequest) argument;
        Intrinsics.checkNotNullParameter(request, "p1");
        PostCommentFragment.onStoragePermissionShowRationale((PostCommentFragment) this.receiver, request);
        return Unit.INSTANCE;
    }
}
