/*
 * Wraps one reminder item and its RemindManager as a no-argument action. Invoking it launches
 * AddEventRemindContinuation on GlobalScope with the IO dispatcher, so the calendar write runs off
 * the calling thread.
 */
package app.remind;

import app.allfuture.common.paging.RemindBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class AddEventRemindInvoker extends Lambda implements Function0 {
    public final RemindManager helper;
    public final RemindBase remindItem;

    public AddEventRemindInvoker(RemindManager remindManager, RemindBase remindBase) {
        super(0);
        this.helper = remindManager;
        this.remindItem = remindBase;
    }

    @Override
    public final Object invoke() {
        // starts a coroutine that adds the reminder to the calendar
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new AddEventRemindContinuation(this, null));
        // Returns as soon as the launch is made, so the caller gets no result from the calendar
        // write.
        return Unit.INSTANCE;
    }
}
