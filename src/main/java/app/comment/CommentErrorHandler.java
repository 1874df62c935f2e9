/*
 * Coroutine exception handler tied to a CommentViewModel: when a coroutine carrying it fails, it
 * starts a ShowCommentError coroutine that logs the throwable and shows a failure toast through
 * the presenter.
 */
package app.comment;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CommentErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final CommentViewModel presenter;

    public CommentErrorHandler(CoroutineContext.Key key, CommentViewModel commentPresenter) {
        super(key);
        this.presenter = commentPresenter;
    }

    // Reports the failure to the presenter from a newly launched coroutine
    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        // The report runs in the presenter's viewModelScope with no added context, so it is
        // cancelled along with the view model.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this.presenter), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShowCommentError(exception, null, this));
    }
}
