/*
 * Dismiss listener for the share popup; it ignores the popup it is given and does nothing on
 * dismiss.
 */
package app.share;

import android.widget.PopupWindow;

public class SharePopupDismissListener implements PopupWindow.OnDismissListener {

    public SharePopupDismissListener(SharePopup sharePopup) {
    }

    @Override
    public void onDismiss() {
    }
}
