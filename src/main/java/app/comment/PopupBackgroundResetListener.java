/*
 * On popup dismissal, replaces the anchor view's background with a transparent ColorDrawable;
 * color 0 has zero alpha, so the view shows nothing behind it.
 */
package app.comment;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

public final class PopupBackgroundResetListener implements PopupWindow.OnDismissListener {

    public final View anchor;

    public PopupBackgroundResetListener(View anchor) {
        this.anchor = anchor;
    }

    @Override
    public final void onDismiss() {
        this.anchor.setBackground(new ColorDrawable(0));
    }
}
