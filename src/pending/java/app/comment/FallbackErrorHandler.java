package app.comment;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Coroutine exception handler for CommentViewModel. It routes uncaught failures to a toast through
 * FallbackShowError.
 */
public final class FallbackErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final CommentViewModel presenter;

    /**
     * The key identifies this element within the coroutine context.
     */
    public FallbackErrorHandler(CoroutineContext.Key key, CommentViewModel presenter) {
        super(key);
        this.presenter = presenter;
    }

    // Reports the failure to the presenter from a newly launched coroutine
    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        p0.a.a.a.v0.m.o1.c.r0(w0.a.a.a.a.M(this.presenter), null, null, new FallbackShowError(exception, null, this), 3, null);
    }
}
