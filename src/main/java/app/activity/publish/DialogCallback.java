/*
 * Connects a common dialog's listener to a permissions-dispatcher PermissionRequest. Confirming
 * proceeds with the held request, cancelling does nothing, and dismissing passes this listener to
 * CommonDialogConfigurator.configure.
 */
package app.activity.publish;

import org.jetbrains.annotations.NotNull;

import allfuture.profile.dialog.CommonDialogConfigurator;

public final class DialogCallback implements com.brimemex.future.marble.moudle.allFuture
		.common.dialog.CommonDialogFragment.CommonDialogListener {
	
	public final permissions.dispatcher.PermissionRequest callback;
	
	public DialogCallback(@NotNull permissions.dispatcher.PermissionRequest callback) {
		super();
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
