/*
 * Coroutine body started by FallbackErrorHandler that logs the captured throwable and shows it as
 * a toast, with the comment-failure string, through the handler's presenter.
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

public final class FallbackShowError extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final Throwable error;
    public final FallbackErrorHandler handler;

    public FallbackShowError(Throwable exception, Continuation continuation, FallbackErrorHandler handler) {
        super(2, continuation);
        this.error = exception;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        FallbackShowError copy = new FallbackShowError(this.error, continuation, this.handler);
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
        FallbackShowError copy = new FallbackShowError(this.error, completion, this.handler);
        copy.scope = (CoroutineScope) scope;
        return (Continuation<Unit>) (Continuation) copy;
    }
}
