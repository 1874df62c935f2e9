package app.activity.publish;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.Logger;
import app.util.ResourceUtils;
import app.collection.CollectionUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Suspend block, launched by ToastExceptionHandler, that logs a coroutine exception under
 * "coroutine". It then shows it through the view model's showError, with the post_activity_failure
 * text as the detail. create and invoke build fresh instances that carry over the same exception
 * and handler.
 */
public final class ToastExceptionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	
	public CoroutineScope scope;
	public final Throwable exception;
	public final ToastExceptionHandler handler;
	
	public ToastExceptionCoroutine(Throwable exception, Continuation completion, ToastExceptionHandler handler) {
		super(2, completion);
		this.exception = exception;
		this.handler = handler;
	}
	
	@Nullable
	@Override
	public final Object invokeSuspend(@NotNull Object $result) {
		CollectionUtils.throwOnFailure($result);
		Logger.debug("coroutine", exception.toString());
		// The exception text goes in as message and post_activity_failure as detail. Unless the
		// text equals the content_illegal string, showError therefore toasts the failure text.
		this.handler.viewModel.showError(exception.toString(), ResourceUtils.getString(com.gartanex.future.marble.R.string.post_activity_failure));
		return Unit.INSTANCE;
	}
	
	@NotNull
	@Override
	public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
		Intrinsics.checkNotNullParameter(completion, "completion");
		ToastExceptionCoroutine coroutine = new ToastExceptionCoroutine(exception, completion, handler);
		coroutine.scope = (CoroutineScope) value;
		return (Continuation<Unit>) (Continuation) coroutine;
	}
	
	@Nullable
	@Override
	public final Object invoke(Object scope, Object continuation) {
		Continuation completion = (Continuation) continuation;
		Intrinsics.checkNotNullParameter(completion, "completion");
		ToastExceptionCoroutine coroutine = new ToastExceptionCoroutine(exception, completion, handler);
		coroutine.scope = (CoroutineScope) scope;
		return coroutine.invokeSuspend(Unit.INSTANCE);
	}
}
