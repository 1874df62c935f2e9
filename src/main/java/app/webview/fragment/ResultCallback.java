/*
 * Receives the string result of a function evaluated in the page, as in
 * WebFragment.loadFinishData.
 */
package app.webview.fragment;

public interface ResultCallback {
    void onResult(String value);
}
