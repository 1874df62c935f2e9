/*
 * One piece of work built for a single page event, run by calling execute.
 */
package app.webview.bridge;

public interface JsCall {
    void execute();
}
