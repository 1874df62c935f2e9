/*
 * Ignores the result of evaluateJavascript calls such as DispatchJsCallCoroutine's; one instance
 * is shared.
 */
package app.webview.jsbridge;

import android.webkit.ValueCallback;

public final class NoopValueCallback<T> implements ValueCallback<T> {
    public static final NoopValueCallback instance = new NoopValueCallback();

    @Override // android.webkit.ValueCallback
    public void onReceiveValue(T value) {
    }
}
