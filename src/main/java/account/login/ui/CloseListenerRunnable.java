/*
 * Runnable posted to the main looper when one-click login ends without a result. It dismisses the
 * shared loading dialog, then tells the caller's ResultCallback to close.
 */
package account.login.ui;

import wechat.login.bridge.ResultCallback;
import app.util2.LoadingDialogHelper;

public class CloseListenerRunnable implements Runnable {

    public final ResultCallback listener;

    public CloseListenerRunnable(LoginManager manager, ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        LoadingDialogHelper.HelperHolder.instance.dismissDialog();
        listener.close();
    }
}
