/*
 * Returning true consumes each long click, so the view's default long-press handling never runs;
 * one stateless instance is shared.
 */
package app.webview.callback;

import android.view.View;

public final class SwallowLongClickListener implements View.OnLongClickListener {
    public static final SwallowLongClickListener instance = new SwallowLongClickListener();

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        return true;
    }
}
