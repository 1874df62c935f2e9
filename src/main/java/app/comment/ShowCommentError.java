/*
 * Coroutine body started by CommentErrorHandler. It logs the captured throwable and, through the
 * handler's presenter, shows its text as a toast together with the comment-failure string.
 */
package app.comment;

import app.util.Logger;
import app.util.ResourceUtils;
import com.gartanex.future.marble.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowCommentError extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final Throwable error;

    public final CommentErrorHandler handler;

    public ShowCommentError(Throwable exception, Continuation continuation, CommentErrorHandler handler) {
        super(2, continuation);
        this.error = exception;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        ShowCommentError copy = new ShowCommentError(this.error, continuation, this.handler);
        copy.scope = (CoroutineScope) scope;
        return copy.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Logger.debug("coroutine", this.error.toString());
        this.handler.presenter.showToast(this.error.toString(), ResourceUtils.getString(R.string.commentFail));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        ShowCommentError copy = new ShowCommentError(this.error, completion, this.handler);
        copy.scope = (CoroutineScope) scope;
        return (Continuation<Unit>) (Continuation) copy;
    }
}
