/*
 * Result callback that only requires the result to be non-null and otherwise ignores it.
 */
package app.webview.fragment;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyResultCallback implements ResultCallback {
    @Override
    public void onResult(String result) {
        Intrinsics.checkNotNullParameter(result, "result");
    }
}
