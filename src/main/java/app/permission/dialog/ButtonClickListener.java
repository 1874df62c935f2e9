/*
 * Handles clicks on the two buttons of PermissionDialog. The type given at construction picks the
 * branch, 0 for reject and 1 for accept. Both branches end by dismissing the dialog.
 */
package app.permission.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Typed as Object and cast to PermissionDialog on every click, so anything else fails with a
     * ClassCastException when the button is pressed.
     */
    public final Object dialog;

    public ButtonClickListener(int type, Object dialog) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            // Reject only dismisses the dialog; it calls no listener method.
            case 0: {
                if (((PermissionDialog) this.dialog).listener != null) {
                    PermissionDialog.Listener listener = ((PermissionDialog) this.dialog).listener;
                    Intrinsics.checkNotNull(listener);
                }
                ((PermissionDialog) this.dialog).dismiss();
                return;
            }
            case 1: {
                // Accept calls the listener's onAccept (BaseActivity's hands it on to its
                // ConfirmListener).
                if (((PermissionDialog) this.dialog).listener != null) {
                    PermissionDialog.Listener listener = ((PermissionDialog) this.dialog).listener;
                    Intrinsics.checkNotNull(listener);
                    listener.onAccept();
                }
                ((PermissionDialog) this.dialog).dismiss();
                return;
            }
            // Any type other than 0 or 1 throws a NullPointerException on click, so only those two
            // values are valid.
            default:
                throw null;
        }
    }
}
