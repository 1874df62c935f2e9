/*
 * Long-click listener that returns true, so every long click counts as consumed and no further
 * long-click handling follows.
 */
package app.webview.fragment;

import android.view.View;

public final class LongClickHandler implements View.OnLongClickListener {
    public final WebViewFragment owner;

    public LongClickHandler(WebViewFragment view) {
        this.owner = view;
    }

    @Override
    public final boolean onLongClick(View it) {
        if (owner == null) {
            throw null;
        }
        return true;
    }
}
