/*
 * Builds the call for a named page event from the event's data and callback id.
 */
package app.webview.bridge;

public interface JsCallFactory {
    JsCall createCall(String event, String data, String callbackId);
}
