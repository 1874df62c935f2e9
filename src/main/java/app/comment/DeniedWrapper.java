/*
 * Zero-argument function object bound to a PostCommentFragment. Invoking it forwards to the static
 * onStoragePermissionDenied with that fragment as receiver and returns Unit, just as DeniedFn
 * does.
 */
package app.comment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;

public final class DeniedWrapper extends FunctionReference implements Function0 {

    public DeniedWrapper(PostCommentFragment postCommentFragment) {
        super(0, postCommentFragment, PostCommentFragment.class, "onStoragePermissionDenied", "onStoragePermissionDenied()V", 0);
    }

    @Override
    public Object invoke() {
        PostCommentFragment.onStoragePermissionDenied((PostCommentFragment) this.receiver);
        return Unit.INSTANCE;
    }
}
