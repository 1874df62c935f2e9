/*
 * Routes each event name to the factory registered for it and lets that factory build the call.
 */
package app.webview.jsbridge;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class JsCallRegistry implements JsCallFactory {
    public final HashMap<String, JsCallFactory> factories = new HashMap<>();

    @Override // app.webview.jsbridge.JsCallFactory
    public JsCall create(String str, String params, String callbackId) {
        Intrinsics.checkNotNullParameter(str, "event");
        // An unregistered event gives null, so callers must check the result before calling
        // execute.
        JsCallFactory bridgeFactory = this.factories.get(str);
        if (bridgeFactory != null) {
            return bridgeFactory.create(str, params, callbackId);
        }
        return null;
    }

    public final void register(String str, JsCallFactory jsCallFactory) {
        Intrinsics.checkNotNullParameter(str, "event");
        Intrinsics.checkNotNullParameter(jsCallFactory, "factory");
        // Registering the same event again replaces its earlier factory.
        this.factories.put(str, jsCallFactory);
    }
}
