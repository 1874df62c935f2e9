/*
 * Bridges a common dialog to a pending permission request: confirming lets the request proceed,
 * cancelling does nothing, and dismissing passes this listener to CommonDialogConfigurator.
 */
package app.comment;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;

import allfuture.profile.dialog.CommonDialogConfigurator;

import permissions.dispatcher.PermissionRequest;

public final class DialogConfirmListener implements CommonDialogFragment.CommonDialogListener {
    public final PermissionRequest callback;

    public DialogConfirmListener(PermissionRequest callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        this.callback.proceed();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onDismiss() {
        CommonDialogConfigurator.configure(this);
    }
}
