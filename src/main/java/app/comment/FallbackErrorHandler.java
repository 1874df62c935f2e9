/*
 * Coroutine exception handler tied to a CommentViewModel, built like CommentErrorHandler but
 * starting a FallbackShowError coroutine that logs the throwable and shows a failure toast through
 * the presenter.
 */
package app.comment;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class FallbackErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final CommentViewModel presenter;

    public FallbackErrorHandler(CoroutineContext.Key key, CommentViewModel presenter) {
        super(key);
        this.presenter = presenter;
    }

    // Reports the failure to the presenter from a newly launched coroutine
    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        // Runs in the presenter's viewModelScope with no added context, so the report is cancelled
        // along with the view model.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this.presenter), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FallbackShowError(exception, null, this));
    }
}
