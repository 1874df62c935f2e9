/*
 * One prepared bridge action, which runs when execute is called.
 */
package app.webview.jsbridge;

public interface JsCall {
    void execute();
}
