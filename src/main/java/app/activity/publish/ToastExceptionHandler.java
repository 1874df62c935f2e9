/*
 * Coroutine exception handler for publishing: it posts the exception text to messageLiveData, then
 * launches a ToastExceptionCoroutine in the view model's scope.
 */
package app.activity.publish;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ToastExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
	
	public final PublishViewModel viewModel;
	
	public ToastExceptionHandler(@NotNull CoroutineContext.Key key, PublishViewModel viewModel) {
		super(key);
		this.viewModel = viewModel;
	}
	
	@Override
	public void handleException(@NotNull CoroutineContext context, @NotNull final Throwable exception) {
		// postValue is used because handleException can be called off the main thread.
		this.viewModel.messageLiveData.postValue(exception.toString());
		// The launch adds an empty context, so the block runs on the viewModelScope dispatcher and
		// is cancelled with the view model.
		kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this.viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ToastExceptionCoroutine(exception, null, this));
	}
}
