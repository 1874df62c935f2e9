/*
 * Main-thread step that completes a successful one-click login: it dismisses the shared loading
 * dialog, then passes the ticket to the caller's ResultCallback.onResult.
 */
package account.login.ui;

import wechat.login.bridge.ResultCallback;
import app.util2.LoadingDialogHelper;

public class TicketDeliveryRunnable implements Runnable {

    public final ResultCallback listener;
    public final String ticket;

    public TicketDeliveryRunnable(LoginManager loginManager, ResultCallback listener, String ticket) {
        this.listener = listener;
        this.ticket = ticket;
    }

    @Override
    public void run() {
        LoadingDialogHelper.HelperHolder.instance.dismissDialog();
        listener.onResult(this.ticket);
    }
}
