/*
 * Dialog listener tied to a pending PermissionRequest. Confirming calls proceed so the permission
 * request goes on, cancelling does nothing, and dismissing hands the listener to
 * CommonDialogConfigurator.
 */
package app.remind;

import allfuture.profile.dialog.CommonDialogConfigurator;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;

import permissions.dispatcher.PermissionRequest;

public final class CalendarPermissionDialogListener implements CommonDialogFragment.CommonDialogListener {
    public final PermissionRequest request;

    @Override
    public final void onCancel() {
    }

    public CalendarPermissionDialogListener(PermissionRequest permissionRequest) {
        this.request = permissionRequest;
    }

    @Override
    public final void onConfirm() {
        this.request.proceed();
    }

    @Override
    public final void onDismiss() {
        CommonDialogConfigurator.configure(this);
    }
}
