/*
 * Dismiss listener that clears the anchor view's background when the popup closes, using a color
 * drawable with color 0, which is fully transparent.
 */
package app.article;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final View anchorView;

    public PopupDismissListener(final View anchorView) {
        this.anchorView = anchorView;
    }

    @Override
    public final void onDismiss() {
        anchorView.setBackground(new ColorDrawable(0));
    }
}
