package app.activity.publish;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class LogExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
	
	public final PublishViewModel viewModel;
	
	public LogExceptionHandler(@NotNull CoroutineContext.Key key, PublishViewModel viewModel) {
		super(key);
		this.viewModel = viewModel;
	}
	
	/**
	 * The exception is not rethrown here. It goes to messageLiveData, whose observer dismisses the
	 * loading, and is wrapped in a LogExceptionCoroutine, which logs it under the tag "coroutine".
	 */
	@Override
	public void handleException(@NotNull CoroutineContext context, @NotNull final Throwable exception) {
		this.viewModel.messageLiveData.postValue(exception.toString());
		kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this.viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LogExceptionCoroutine(exception, null));
	}
}
