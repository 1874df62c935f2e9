/*
 * One shared dismiss listener for popup windows that does nothing when a popup closes.
 */
package app.report;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public static final PopupDismissListener INSTANCE = new PopupDismissListener();

    @Override
    public final void onDismiss() {
    }
}
