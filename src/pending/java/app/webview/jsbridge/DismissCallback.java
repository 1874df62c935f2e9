package app.webview.jsbridge;

import p0.Unit;
import p0.y.b.Function0;
import p0.y.b.Function1;
import p0.y.c.Lambda;

public final class DismissCallback extends Lambda implements Function0<Unit> {
    public final Function1 callback;
    public final ShowDialogJsCall owner;

    public DismissCallback(ShowDialogJsCall showDialogJsCall, Function1 function1) {
        super(0);
        this.owner = showDialogJsCall;
        this.callback = function1;
    }

    /**
     * Answers the page with null and clears pendingAction, so reload runs this at most once.
     */
    @Override
    public Unit invoke() {
        this.callback.invoke(null);
        this.owner.webFragment.pendingAction = null;
        return Unit.a;
    }
}
