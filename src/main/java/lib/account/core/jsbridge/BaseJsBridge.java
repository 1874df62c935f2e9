package lib.account.core.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import lib.account.core.callback.JsActionListener;
import wechat.login.bridge.js.JsMessage;
import wechat.login.bridge.js.JsMessageHandler;

/**
 * The native end of the login page's JS bridge. The page calls {@code accountsdk.postMessage(json)}
 * with a JSON array of messages ({handlerName, data, callbackId}); each goes, on the main thread, to
 * the handler registered under its name (the default handler when it names none), and a reply is
 * handed back to the page's {@code accountsdk._handleResponse(callbackId, data)}.
 */
public class BaseJsBridge {
    public static final String NAME = "accountsdk";

    public WebView webView;
    public JsActionListener actionListener;
    public String defaultHandlerName = "default";
    public final Map<String, JsMessageHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @JavascriptInterface
    public void postMessage(String messages) {
        for (JsMessage message : JsMessage.parseMessages(messages)) {
            mainHandler.post(() -> dispatch(message));
        }
    }

    void dispatch(JsMessage message) {
        JsMessageHandler handler = handlers.get(message.handlerName != null ? message.handlerName : defaultHandlerName);
        if (handler != null) {
            handler.dispatch(message.data, data -> respond(message.callbackId, data));
        }
    }

    private void respond(String callbackId, String data) {
        if (webView != null && callbackId != null) {
            webView.evaluateJavascript("window." + NAME + " && " + NAME + "._handleResponse("
                    + JSONObject.quote(callbackId) + ", " + JSONObject.quote(data) + ")", null);
        }
    }
}
