/*
 * Handles the page's finish event. It asks the fragment to request its finish data from the page,
 * then answers the page through a CallbackInvoker with a null value.
 */
package app.webview.bridge;

import android.webkit.WebView;

import app.webview.fragment.WebFragment;

import p0.y.b.l;
import p0.y.c.j;

public final class FinishJsCall extends BaseJsCall {

    public final WebFragment webFragment;

    public FinishJsCall(WebView webView, WebFragment webFragment) {
        super(webView, webFragment);
        j.e(webView, "webView");
        j.e(webFragment, "webFragment");
        this.webFragment = webFragment;
    }

    @Override
    public void handleEvent(String method, Object data, l callBackToWeb) {
        j.e(method, "event");
        j.e(callBackToWeb, "callBackToWeb");
        WebFragment fragment = this.webFragment;
        if (fragment == null) {
            throw null;
        }

        // loadFinishData evaluates finishData() in the page and passes that result to an
        // H5DetailResultCallback, separately from the reply sent below.
        fragment.loadFinishData();

        WebFragment current = this.webFragment;
        new CallbackInvoker(this, callBackToWeb).invoke();
        if (current == null) {
            throw null;
        }
    }
}
