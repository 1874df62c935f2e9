/*
 * Ignores every value a WebView hands back; the single shared instance holds no state.
 */
package app.webview.jsbridge;

import android.webkit.ValueCallback;

public final class DiscardValueCallback<T> implements ValueCallback<T> {
    public static final DiscardValueCallback instance = new DiscardValueCallback();

    @Override // android.webkit.ValueCallback
    public void onReceiveValue(T value) {
    }
}
