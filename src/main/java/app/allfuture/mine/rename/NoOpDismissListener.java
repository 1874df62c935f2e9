/*
 * Ignores popup dismissals: onDismiss is empty, and the single shared INSTANCE holds no state.
 */
package app.allfuture.mine.rename;

import android.widget.PopupWindow;

public final class NoOpDismissListener implements PopupWindow.OnDismissListener {

    public static final NoOpDismissListener INSTANCE = new NoOpDismissListener();

    @Override
    public final void onDismiss() {
    }
}
