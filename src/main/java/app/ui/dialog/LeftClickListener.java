/*
 * Forwards a click to the dialog callback's onLeft, reading the callback at click time, and leaves
 * the dialog open.
 */
package app.ui.dialog;

import android.view.View;

public class LeftClickListener implements View.OnClickListener {

    public final ConfirmPopupDialog dialog;

    public LeftClickListener(ConfirmPopupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.callback.onLeft();
    }
}
