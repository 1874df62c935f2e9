package app.comment;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;

import allfuture.profile.dialog.CommonDialogConfigurator;

import j1.a.a;

/**
 * Runs the callback only on confirm. Cancel does nothing, and dismiss hands this listener to
 * CommonDialogConfigurator.
 */
public final class DialogConfirmListener implements CommonDialogFragment.CommonDialogListener {
    public final a callback;

    public DialogConfirmListener(a callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        this.callback.a();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onDismiss() {
        CommonDialogConfigurator.configure(this);
    }
}
