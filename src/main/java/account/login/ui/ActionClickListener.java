/*
 * Click handler that, on each click, passes the Context captured at construction into an external
 * static call chain and invokes the result.
 */
package account.login.ui;

import android.content.Context;
import android.view.View;

public class ActionClickListener implements View.OnClickListener {

    public final Context context;

    public ActionClickListener(LoginManager loginManager, Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        d.j.a.a.c.a.d(context).e();
    }
}
