/*
 * Handles a page event by reading a numeric type from the event data and answering the page
 * through callBackToWeb with a result whose code is -1.
 */
package app.webview.bridge;

import android.webkit.WebView;

import app.webview.fragment.WebFragment;

import p0.y.b.l;
import p0.y.c.j;

public final class ChannelJsCall extends BaseJsCall {
    public ChannelJsCall(WebView webView, WebFragment webFragment) {
        super(webView, webFragment);
        j.e(webView, "webView");
        j.e(webFragment, "webFragment");
    }


    @Override
    public void handleEvent(String method, Object value, l callBackToWeb) {
        d.d.a.e data = (d.d.a.e) value;
        Number type;
        j.e(method, "event");
        j.e(callBackToWeb, "callBackToWeb");
        // Missing data leaves type null, which leads to the path that answers the page.
        if (data != null) {
            type = data.z("type");
        } else {
            type = null;
        }
        // The code -1 is set before type is checked; this result is what the page receives when
        // the data has no type.
        d.d.a.e result = new d.d.a.e();
        result.h.put("code", -1);
        if (type != null) {
            String message = d.e.a.a.a.p(" ChannelRouter.handleChannel(", type.intValue(), ") ");
            throw new p0.i(d.e.a.a.a.z("An operation is not implemented: ", message));
        }
        callBackToWeb.invoke(result);
    }
}
