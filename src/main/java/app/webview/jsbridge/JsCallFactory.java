/*
 * Builds a JsCall for an event; JsCallRegistry returns null for events it does not know.
 */
package app.webview.jsbridge;

public interface JsCallFactory {
    JsCall create(String event, String params, String callbackId);
}
