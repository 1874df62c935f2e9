package app.webview.jsbridge;

import java.util.HashMap;

import p0.y.c.Intrinsics;

public final class JsCallRegistry implements JsCallFactory {
    public final HashMap<String, JsCallFactory> factories = new HashMap<>();

    @Override // app.webview.jsbridge.JsCallFactory
    public JsCall create(String str, String params, String callbackId) {
        Intrinsics.e(str, "event");
        JsCallFactory bridgeFactory = this.factories.get(str);
        if (bridgeFactory != null) {
            return bridgeFactory.create(str, params, callbackId);
        }
        return null;
    }

    /**
     * Registering an event again replaces the earlier factory.
     */
    public final void register(String str, JsCallFactory jsCallFactory) {
        Intrinsics.e(str, "event");
        Intrinsics.e(jsCallFactory, "factory");
        this.factories.put(str, jsCallFactory);
    }
}
