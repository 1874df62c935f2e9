/*
 * Shared ValueCallback that ignores the string a script evaluation returns; callers pass the
 * static instance instead of creating one each time.
 */
package app.webview.bridge;

import android.webkit.ValueCallback;

public final class EvaluateCallback<T> implements ValueCallback<String> {

    @Override
    public void onReceiveValue(String it) {
        //no-op
    }

    public static final EvaluateCallback INSTANCE = new EvaluateCallback<>();
}
