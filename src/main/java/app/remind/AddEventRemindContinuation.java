/*
 * Runs as a coroutine body that adds one reminder item to the device calendar, taking the item and
 * the RemindManager from the AddEventRemindInvoker it holds. invoke and create each build a fresh
 * instance bound to the same invoker and the given completion, and store the scope on it; invoke
 * then runs invokeSuspend straight away. invokeSuspend has no suspension point, so the whole body
 * finishes in one step and returns Unit.
 */
package app.remind;

import app.allfuture.common.paging.CalendarRemind;
import app.calendar.reminder.CalendarHelper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import app.collection.CollectionUtils;

@DebugMetadata(c = "com.brimemex.future.marble.moudle.allFuture.remind.BaseRemindHelper$addEventRemind$1$1", f = "BaseRemindHelper.kt", l = {}, m = "invokeSuspend")
public final class AddEventRemindContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by invoke and create from their first argument; invokeSuspend never reads it.
    public CoroutineScope scope;
    public final AddEventRemindInvoker invoker;

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        AddEventRemindContinuation addEventRemindContinuation = new AddEventRemindContinuation(this.invoker, continuation);
        addEventRemindContinuation.scope = (CoroutineScope) scope;
        return addEventRemindContinuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure carried in result before any calendar work starts.
        CollectionUtils.throwOnFailure(result);
        // remindItem is cast to CalendarRemind, so any other RemindBase subtype fails here with a
        // ClassCastException.
        CalendarHelper.addReminder(RemindManager.getContext(this.invoker.helper), (CalendarRemind) this.invoker.remindItem, null);
        return Unit.INSTANCE;
    }

    public AddEventRemindContinuation(AddEventRemindInvoker addEventRemindInvoker, Continuation continuation) {
        // Arity 2 matches Function2, whose two arguments are the scope and the completion.
        super(2, continuation);
        this.invoker = addEventRemindInvoker;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        AddEventRemindContinuation addEventRemindContinuation = new AddEventRemindContinuation(this.invoker, continuation);
        addEventRemindContinuation.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) addEventRemindContinuation;
    }
}
