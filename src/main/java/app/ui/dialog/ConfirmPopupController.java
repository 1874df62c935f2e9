package app.ui.dialog;

import android.content.Context;

public class ConfirmPopupController {
    public ConfirmPopupDialog dialog = null;

    public void show(
            Context context, String content,
            String leftText, int leftColor,
            String rightText, int rightColor, ConfirmCallback callback) {
        // Each call dismisses any dialog still showing, then builds a new dialog and replaces the
        // old reference.
        dismiss();
        dialog = new ConfirmPopupDialog(false, context, content, leftText, leftColor, rightText, rightColor, callback);
        dialog.show();
    }

    public void dismiss() {
        // The reference is cleared only if the dialog was showing; a hidden dialog stays
        // referenced.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public interface ConfirmCallback {
        void onLeft();

        void onRight();
    }
}
