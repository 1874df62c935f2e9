/*
 * Function object that answers the page by invoking callBackToWeb with null and then requires the
 * owning FinishJsCall to hold a fragment.
 */
package app.webview.bridge;

import p0.r;

public final class CallbackInvoker extends p0.y.c.l implements p0.y.b.a {

    public final p0.y.b.l callBackToWeb;

    public final FinishJsCall owner;

    public CallbackInvoker(FinishJsCall owner, p0.y.b.l callBackToWeb) {
        super(0);
        this.owner = owner;
        this.callBackToWeb = callBackToWeb;
    }

    @Override
    public final Object invoke() {
        // The page is answered first, before the fragment check runs.
        this.callBackToWeb.invoke(null);
        if (this.owner.webFragment == null) {
            throw null;
        }
        return r.a;
    }
}
