package app.remind.calendar;

import app.allfuture.common.paging.CalendarRemind;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Action that runs once permission is granted; it keeps the fragment and remind for
 * AddEventRemindCoroutine, which is handed to BuildersKt.launch together with GlobalScope.
 */
public final class AddRemindAction extends Lambda implements Function0 {
    public final CalendarRemindFragment fragment;
    public final CalendarRemind remind;

    @Override
    public Object invoke() {
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new AddEventRemindCoroutine(this, null));
        return Unit.INSTANCE;
    }

    public AddRemindAction(CalendarRemindFragment fragment, CalendarRemind remind) {
        super(0);
        this.fragment = fragment;
        this.remind = remind;
    }

}
