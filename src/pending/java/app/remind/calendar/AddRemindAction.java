package app.remind.calendar;

import app.allfuture.common.paging.CalendarRemind;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Action that runs once permission is granted; it keeps the fragment and remind for
 * AddEventRemindCoroutine, which is handed to r0 together with GlobalScope.
 */
public final class AddRemindAction extends Lambda implements Function0 {
    public final CalendarRemindFragment fragment;
    public final CalendarRemind remind;

    @Override
    public Object invoke() {
        p0.a.a.a.v0.m.o1.c.r0(GlobalScope.INSTANCE, Dispatchers.b_4, null, new AddEventRemindCoroutine(this, null), 2, null);
        return Unit.INSTANCE;
    }

    public AddRemindAction(CalendarRemindFragment fragment, CalendarRemind remind) {
        super(0);
        this.fragment = fragment;
        this.remind = remind;
    }

}
