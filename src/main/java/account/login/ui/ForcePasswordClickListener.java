/*
 * Click handler that sets the manager's loginInProgress flag before making the same external call
 * as ActionClickListener. QuickLoginCallback.onError reads that flag to open the login activity
 * instead of closing.
 */
package account.login.ui;

import android.content.Context;
import android.view.View;

public class ForcePasswordClickListener implements View.OnClickListener {

    public final LoginManager manager;
    public final Context context;

    public ForcePasswordClickListener(LoginManager loginManager, Context context) {
        this.manager = loginManager;
        this.context = context;
    }
    @Override
    public void onClick(View v) {
        manager.loginInProgress = true;
        d.j.a.a.c.a.d(context).e();
    }

}
