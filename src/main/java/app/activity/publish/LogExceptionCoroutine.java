/*
 * Suspend block, launched by LogExceptionHandler, that logs a caught coroutine exception at debug
 * level under the tag "coroutine". create and invoke each build a fresh instance bound to the
 * given completion and scope, carrying over the same exception.
 */
package app.activity.publish;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.Logger;
import app.collection.CollectionUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class LogExceptionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	
	public CoroutineScope scope;
	public final Throwable exception;
	
	public LogExceptionCoroutine(Throwable exception, Continuation completion) {
		super(2, completion);
		this.exception = exception;
	}
	
	@Nullable
	@Override
	public final Object invokeSuspend(@NotNull Object $result) {
		// The incoming result goes to CollectionUtils.throwOnFailure before anything is logged.
		CollectionUtils.throwOnFailure($result);
		Logger.debug("coroutine", this.exception.toString());
		return Unit.INSTANCE;
	}
	
	@NotNull
	@Override
	public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
		Intrinsics.checkNotNullParameter(completion, "completion");
		LogExceptionCoroutine coroutine = new LogExceptionCoroutine(this.exception, completion);
		coroutine.scope = (CoroutineScope) value;
		return (Continuation<Unit>) (Continuation) coroutine;
	}
	
	@Nullable
	@Override
	public final Object invoke(Object scope, Object continuation) {
		Continuation completion = (Continuation) continuation;
		Intrinsics.checkNotNullParameter(completion, "completion");
		LogExceptionCoroutine coroutine = new LogExceptionCoroutine(this.exception, completion);
		coroutine.scope = (CoroutineScope) scope;
		CollectionUtils.throwOnFailure(Unit.INSTANCE);
		Logger.debug("coroutine", coroutine.exception.toString());
		return Unit.INSTANCE;
	}
}
