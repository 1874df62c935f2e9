/*
 * One-argument function that receives a PermissionRequest, rejecting null, and asks
 * CalendarRemindFragment.retryCalendarDialog to show the calendar dialog for it. The dialog's
 * listener is a CalendarDialogActions built from this handler, which on cancel reads this
 * handler's items and onSelected.
 */
package app.remind.calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class SelectionConfirmHandler extends Lambda implements Function1 {
    public final List items;
    public final CalendarRemindFragment owner;
    public final Function1 onSelected;

    public SelectionConfirmHandler(CalendarRemindFragment owner, Function1 onSelected, List items) {
        super(1);
        this.owner = owner;
        this.onSelected = onSelected;
        this.items = items;
    }

    @Override
    public Object invoke(Object object) {
        permissions.dispatcher.PermissionRequest request = (permissions.dispatcher.PermissionRequest) object;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(request, "it");
        CalendarRemindFragment.retryCalendarDialog(this.owner, request, new CalendarDialogActions(this, request));
        return Unit.INSTANCE;
    }
}
