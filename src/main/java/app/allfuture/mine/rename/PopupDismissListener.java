/*
 * Dismiss listener that does nothing; the stateless INSTANCE can be reused by any PopupWindow.
 */
package app.allfuture.mine.rename;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public static final PopupDismissListener INSTANCE = new PopupDismissListener();

    @Override
    public final void onDismiss() {
    }
}
