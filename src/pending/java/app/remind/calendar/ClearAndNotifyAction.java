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
        ArrayList linkedHashSet = new ArrayList();
        // The coroutine gets its own ArrayList copy, which keeps order and duplicates, so later
        // edits to items do not affect the calendar writes.
        linkedHashSet.addAll(this.items);
        p0.a.a.a.v0.m.o1.c.r0(u0.a.c1_2.a, u0.a.q0.b_4, null, new ClearEventsCoroutine(this, linkedHashSet, null), 2, null);
        // onDone receives the original list, not the copy.
        this.onDone.invoke(this.items);
        return Unit.INSTANCE;
    }
}
