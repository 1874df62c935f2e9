package app.remind;

import app.allfuture.common.paging.RemindBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import u0.a.c1_2;
import u0.a.q0;

/**
 * Zero-argument callback handed to the calendar permission request. Each call launches one
 * coroutine for remindItem.
 */
public final class AddEventRemindInvoker extends Lambda implements Function0 {
    public final RemindManager helper;
    public final RemindBase remindItem;

    public AddEventRemindInvoker(RemindManager remindManager, RemindBase remindBase) {
        super(0);
        this.helper = remindManager;
        // Both fields are read later by the coroutine, so they are fixed here and never
        // reassigned.
        this.remindItem = remindBase;
    }

    @Override
    public final Object invoke() {
        // starts a coroutine that adds the reminder to the calendar
        p0.a.a.a.v0.m.o1.c.r0(c1_2.a, q0.b_4, null, new AddEventRemindContinuation(this, null), 2, null);
        return Unit.INSTANCE;
    }
}
