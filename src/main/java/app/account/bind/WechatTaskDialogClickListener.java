/*
 * Handles clicks on WechatTaskDialog's close icon (action 0) and confirm area (action 1). It calls
 * the host listener's onCancel or onConfirm when a listener is set, then dismisses the dialog. The
 * host must be a WechatTaskDialog, or the cast throws ClassCastException.
 */
package app.account.bind;

import android.view.View;

public final class WechatTaskDialogClickListener implements View.OnClickListener {
    public final int action;
    public final Object host;

    public WechatTaskDialogClickListener(int action, Object host) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        if (this.action != 0) {
            if (this.action == 1) {
                WechatTaskDialog.OnTaskDialogListener listener = ((WechatTaskDialog) this.host).listener;
                if (listener != null) {
                    listener.onConfirm();
                }
                ((WechatTaskDialog) this.host).dismiss();
                return;
            }
            // Any other action value reaches throw null, which raises a NullPointerException.
            throw null;
        } else {
            WechatTaskDialog.OnTaskDialogListener listener = ((WechatTaskDialog) this.host).listener;
            if (listener != null) {
                listener.onCancel();
            }
            ((WechatTaskDialog) this.host).dismiss();
        }
    }
}
