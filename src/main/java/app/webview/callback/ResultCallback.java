/*
 * Receives the string a page script returns, such as the JSON CategoryResultCallback parses.
 */
package app.webview.callback;

public interface ResultCallback {
    void onResult(String result);
}
