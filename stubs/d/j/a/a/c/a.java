// Stand-in for the operator one-click login SDK's helper (China Mobile's, kept under its minified
// name d.j.a.a.c.a): d(context) gives the helper, e() quits the authorisation page now shown, which
// tells its listener the login was cancelled. The page is the one stand-in page of CtAuth.
package d.j.a.a.c;

import android.content.Context;

import cn.com.chinatelecom.account.sdk.ui.AuthActivity;

public class a {
    private static final a INSTANCE = new a();

    public static a d(Context context) {
        return INSTANCE;
    }

    public void e() {
        AuthActivity.cancel();
    }
}
