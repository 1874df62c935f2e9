/*
 * Dismiss step that ShowDialogJsCall stores as the fragment's pendingAction. When invoked, it
 * answers the page with null and then clears pendingAction, so a later reload does not run it
 * again.
 */
package app.webview.jsbridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissCallback extends Lambda<Unit> implements Function0<Unit> {
    public final Function1 callback;
    public final ShowDialogJsCall owner;

    public DismissCallback(ShowDialogJsCall showDialogJsCall, Function1 function1) {
        super(0);
        this.owner = showDialogJsCall;
        this.callback = function1;
    }

    @Override
    public Unit invoke() {
        this.callback.invoke(null);
        this.owner.webFragment.pendingAction = null;
        return Unit.INSTANCE;
    }
}
