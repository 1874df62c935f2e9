/*
 * Defers a callback. Invoking it passes the stored list, unchanged and not copied, to onResult and
 * returns Unit. Nothing happens until invoke is called.
 */
package app.remind.calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Passes the list to the callback.
 */
public final class ListCallbackAction extends Lambda implements Function0 {
    public final List items;
    public final Function1 onResult;

    public ListCallbackAction(Function1 onResult, List items) {
        super(0);
        this.onResult = onResult;
        this.items = items;
    }

    @Override
    public Object invoke() {
        this.onResult.invoke(this.items);
        return Unit.INSTANCE;
    }
}
