/*
 * No-argument function that hands the reminder list to a background job on GlobalScope with the IO
 * dispatcher. That job is ClearEventsCoroutine, which reads the calendar through this action's
 * fragment. launch returns without waiting, so onDone receives the original items at once, before
 * or while the calendar work runs.
 */
package app.remind.calendar;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Clear data and notify the UI of action
 */
public final class ClearAndNotifyAction extends Lambda implements Function0 {
    public final List items;
    public final Function1 onDone;
    public final CalendarRemindFragment fragment;

    public ClearAndNotifyAction(CalendarRemindFragment fragment, List items, Function1 onDone) {
        super(0);
        this.fragment = fragment;
        this.items = items;
        this.onDone = onDone;
    }

    @Override
    public Object invoke() {
        // The coroutine gets its own copy, so later changes to the list passed to onDone do not
        // alter what is written back to the calendar.
        ArrayList linkedHashSet = new ArrayList();
        linkedHashSet.addAll(this.items);
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ClearEventsCoroutine(this, linkedHashSet, null));
        // Runs right after launch returns, so the calendar may not be updated yet when onDone sees
        // the items.
        this.onDone.invoke(this.items);
        return Unit.INSTANCE;
    }
}
