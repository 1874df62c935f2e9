/*
 * Handles clicks on WechatTaskSecondDialog's buttons according to action: 0 calls the host
 * listener's onCancel, 1 calls its onConfirm, and both then dismiss the dialog. A null listener is
 * skipped, but the dialog still closes.
 */
package app.account.bind;

import android.view.View;

public final class SecondDialogClickListener implements View.OnClickListener {
    public final int action;
    public final Object host;

    public SecondDialogClickListener(int action, Object host) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        if (this.action != 0) {
            if (this.action == 1) {
                WechatTaskDialog.OnTaskDialogListener listener = ((WechatTaskSecondDialog) this.host).listener;
                if (listener != null) {
                    listener.onConfirm();
                }
                ((WechatTaskSecondDialog) this.host).dismiss();
                return;
            }
            // Any action other than 0 or 1 reaches this throw null, which raises a
            // NullPointerException.
            throw null;
        } else {
            WechatTaskDialog.OnTaskDialogListener listener = ((WechatTaskSecondDialog) this.host).listener;
            if (listener != null) {
                listener.onCancel();
            }
            ((WechatTaskSecondDialog) this.host).dismiss();
        }
    }
}
