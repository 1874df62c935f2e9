// Stand-in for the QQ open SDK's share internals (renamed here under app.view), which no registry serves.
// The SDK's entry: an app id and the check for the QQ app, which looks its package up on the device.
package app.view.api;

import android.content.Context;
import android.content.pm.PackageManager;

import app.view.config.auth.QQToken;

public class Tencent {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public final Auth qqAuth;

    public static class Auth {
        public final QQToken token;

        public Auth(QQToken token) {
            this.token = token;
        }
    }

    private Tencent(String appId) {
        this.qqAuth = new Auth(new QQToken(appId));
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
