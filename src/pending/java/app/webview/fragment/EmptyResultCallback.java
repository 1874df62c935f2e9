package app.webview.fragment;

import p0.y.c.j;

/**
 * Discards the result; used when only the script's side effect matters.
 */
public final class EmptyResultCallback implements ResultCallback {
    @Override
    public void onResult(String result) {
        j.e(result, "result");
    }
}
