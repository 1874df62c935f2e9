/*
 * Handles a login request from the page. It reads the needCallBack flag from the event data, then
 * passes an object built from this call, a first-call holder and the flag to the fragment's
 * lifecycle.
 */
package app.webview.bridge;

import android.webkit.WebView;

import app.webview.fragment.WebViewFragment;

import com.bratelor.dls.marble.baseui.webview.webNativeBridge.LoginFactory$onJsCall$2;

import p0.y.b.l;
import p0.y.c.j;
import p0.y.c.v;

public final class LoginJsCall extends BaseJsCall {
    public LoginJsCall(WebView webView, WebViewFragment webFragment) {
        super(webView, webFragment);
        j.e(webView, "webView");
        j.e(webFragment, "webFragment");
    }

    @Override
    public void handleEvent(String method, Object value, l callBackToWeb) {
        d.d.a.e data = (d.d.a.e) value;
        j.e(method, "event");
        j.e(callBackToWeb, "callBackToWeb");
        if (this.webFragment.getActivity() != null) {
            throw new p0.i(d.e.a.a.a.z("An operation is not implemented: ", "go To auth acitvity"));
        }
        // The flag is true only when data holds a needCallBack value that converts to true.
        // Missing data, a missing key or a null conversion all leave it false.
        boolean needCallBack = false;
        if (data != null) {
            Boolean flag = d.d.a.s.j.f(data.get("needCallBack"));
            if (flag == null ? false : flag.booleanValue()) {
                needCallBack = true;
            }
        }
        // firstCall is a holder whose field starts true; it is handed to the object built below.
        v firstCall = new v();
        firstCall.a = true;
        this.webFragment.getLifecycle().a(new LoginFactory$onJsCall$2(this, firstCall, needCallBack));
    }
}
