/*
 * Coroutine body that writes one reminder into the device calendar after calendar permission is
 * granted; AddRemindAction launches it in GlobalScope on the IO dispatcher. create builds a fresh
 * instance that shares the same action and records the scope. invoke then runs that fresh
 * instance's invokeSuspend at once, which has no suspension point and finishes in one pass.
 */
package app.remind.calendar;

import app.calendar.reminder.CalendarHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "com.brimemex.future.marble.moudle.allFuture.common.fragment.BaseRemindFragment$addEventRemind$4$1",
        f = "BaseRemindFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class AddEventRemindCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final AddRemindAction action;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        AddEventRemindCoroutine coroutine = new AddEventRemindCoroutine(this.action, completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((AddEventRemindCoroutine) (Object) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // result 为失败时抛出异常
        app.collection.CollectionUtils.throwOnFailure(result);
        // The fragment's context is read here, on the IO thread when the coroutine runs, not when
        // the action was built.
        CalendarHelper.addReminder(this.action.fragment.getContext(), this.action.remind, null);
        return Unit.INSTANCE;
    }

    public AddEventRemindCoroutine(AddRemindAction action, Continuation completion) {
        super(2, completion);
        this.action = action;
    }

}
