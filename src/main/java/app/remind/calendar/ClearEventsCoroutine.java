/*
 * Suspend body started by ClearAndNotifyAction on the IO dispatcher. It first calls
 * CalendarHelper.getOrCreateCalendarId to get the app's calendar, then deletes that calendar's
 * rows from the calendar provider's events table. After that it adds each CalendarRemind from the
 * copied list back through CalendarHelper.addReminder. create and invoke make a fresh instance per
 * start that shares the same outer action and item list.
 */
package app.remind.calendar;

import android.content.Context;
import android.net.Uri;

import app.allfuture.common.paging.CalendarRemind;
import app.calendar.reminder.CalendarHelper;
import app.collection.CollectionUtils;
import app.util3.Utils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.List;

@DebugMetadata(
        c = "com.brimemex.future.marble.moudle.allFuture.common.fragment.BaseRemindFragment$refreshReminds$4$1",
        f = "BaseRemindFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ClearEventsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public kotlinx.coroutines.CoroutineScope scope;
    public final ClearAndNotifyAction outer;
    public final List items;

    public ClearEventsCoroutine(ClearAndNotifyAction outer, List items, Continuation continuation) {
        super(2, continuation);
        this.outer = outer;
        this.items = items;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        // Each start gets a new instance bound to the given completion, while the outer action and
        // items are carried over unchanged.
        ClearEventsCoroutine coroutine = new ClearEventsCoroutine(this.outer, this.items, completion);
        coroutine.scope = (kotlinx.coroutines.CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh coroutine for this scope and runs its body straight away with Unit as the
        // resumed value.
        return ((ClearEventsCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CollectionUtils.throwOnFailure(result);
        // The context is read at run time, so a fragment that has since been detached yields null
        // and nothing is changed.
        Context context = this.outer.fragment.getContext();
        // Without a context both the delete and the re-adding below are skipped.
        if (context != null) {
            long calendarId = CalendarHelper.getOrCreateCalendarId(context);
            Uri uri = Uri.parse("content://com.android.calendar/events");
            // The selection is built from "calendar_id=" and the id just obtained, so events are
            // deleted by calendar, not by the reminders in items.
            context.getContentResolver().delete(uri, Utils.concatLong("calendar_id=", calendarId), null);
        }
        if (context == null) {
            return Unit.INSTANCE;
        }
        // The list is cast to CalendarRemind elements, so any other element type fails with
        // ClassCastException inside the loop; an empty list leaves the calendar emptied.
        for (CalendarRemind remind : (List<CalendarRemind>) this.items) {
            CalendarHelper.addReminder(context, remind, null);
        }
        return Unit.INSTANCE;
    }
}
