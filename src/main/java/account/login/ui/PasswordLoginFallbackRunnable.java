/*
 * Fallback run when one-click login fails. It shows a long toast asking for account-and-password
 * login, dismisses the shared loading dialog, then opens the login activity for appId with an
 * empty third argument.
 */
package account.login.ui;

import android.content.Context;
import android.widget.Toast;

import app.util2.LoadingDialogHelper;

public class PasswordLoginFallbackRunnable implements Runnable {

    public final LoginManager manager;
    public final Context context;
    public final String appId;

    public PasswordLoginFallbackRunnable(LoginManager loginManager, Context context, String appId) {
        this.manager = loginManager;
        this.context = context;
        this.appId = appId;
    }

    @Override
    public void run() {
        Toast.makeText(context, "免密登录失败，请使用账号密码登录", Toast.LENGTH_LONG).show();
        LoadingDialogHelper.HelperHolder.instance.dismissDialog();
        manager.startLoginActivity(context, appId, "");
    }

}
