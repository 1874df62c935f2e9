/*
 * Bound Kotlin function reference with no arguments; invoking it calls
 * PostCommentFragment.onStoragePermissionNeverAskAgain on the captured fragment receiver and
 * returns Unit to satisfy Function0.
 */
package app.comment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;

public final class NeverAskFn extends FunctionReference implements Function0 {
    @Override
    public Object invoke() {
        PostCommentFragment.onStoragePermissionNeverAskAgain((PostCommentFragment) this.receiver);
        return Unit.INSTANCE;
    }

    public NeverAskFn(PostCommentFragment postCommentFragment) {
        super(0, postCommentFragment, PostCommentFragment.class, "onStoragePermissionNeverAskAgain", "onStoragePermissionNeverAskAgain()V", 0);
    }
}
