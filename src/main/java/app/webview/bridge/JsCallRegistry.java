/*
 * Maps event names to factories and hands each createCall to the factory registered for that name.
 * It returns null when no factory is registered for the event.
 */
package app.webview.bridge;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class JsCallRegistry implements JsCallFactory {
    public final HashMap<String, JsCallFactory> factories = new HashMap();

    @Override
    public JsCall createCall(String event, String data, String callbackId) {
        Intrinsics.checkNotNullParameter(event, "event");
        JsCallFactory factory = this.factories.get(event);
        // A null result means the event is unknown, so callers must check for it before calling
        // execute.
        return factory != null ? factory.createCall(event, data, callbackId) : null;
    }

    public final void register(String event, JsCallFactory factory) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(factory, "factory");
        // Registering a second factory under the same event replaces the first one.
        this.factories.put(event, factory);
    }
}
