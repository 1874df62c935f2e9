/*
 * Zero-argument callback for when login succeeded but fetching the user profile failed: it shows a
 * toast saying so, hides the host's loading dialog and removes all WebView cookies.
 */
package app.auth.bind;

import android.webkit.CookieManager;

import app.util4.AppUtils2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CookieClearAction extends Lambda<Unit> implements Function0<Unit> {
    public final PhoneInputFragment host;

    public CookieClearAction(PhoneInputFragment phoneInputFragment) {
        super(0);
        this.host = phoneInputFragment;
    }

    @Override
    public Unit invoke() {
        onProfileLoadFailed();
        return Unit.INSTANCE;
    }

    public final void onProfileLoadFailed() {
        AppUtils2.showToast("登录成功但拉取个人信息失败！");
        this.host.getAuthViewModel().dismissLoading();
        // A null callback means nothing is told when the asynchronous cookie removal finishes.
        CookieManager.getInstance().removeAllCookies(null);
    }
}
