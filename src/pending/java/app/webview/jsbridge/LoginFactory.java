package app.webview.jsbridge;

import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.brimemex.future.marble.moudle.allFuture.login.LoginActivity;
import com.brimemex.future.marble.moudle.webview.webNativeBridge.LoginFactory$onJsCall$2;

import app.auth.bind.widget.AuthMode;
import app.webview.callback.AbstractWebFragment;

import p0.Unit;
import p0.y.b.Function1;
import p0.y.c.Intrinsics;
import p0.y.c.v;

public final class LoginFactory extends BaseH5Bridge {

    public LoginFactory(WebView webView, AbstractWebFragment webFragment) {
        super(webView, webFragment);
    }

    @Override // app.webview.jsbridge.BaseH5Bridge
    public void onJsCall(String str, Object obj, final Function1<? super String, Unit> function1) {
        boolean needCallBack;
        Intrinsics.e(str, "event");
        Intrinsics.e(function1, "callBackToWeb");
        d.d.a.e paramMap = (d.d.a.e) obj;
        FragmentActivity activity = this.webFragment.getActivity();
        // A detached fragment has no activity, so no login screen opens, but the observer is still
        // added.
        if (activity != null) {
            LoginActivity.Launcher launcher = LoginActivity.Companion;
            Intrinsics.d(activity, "it");
            Intrinsics.e(activity, "ctx");
            launcher.start(activity, AuthMode.MODE_AUTH);
        }
        needCallBack = false;
        if (paramMap != null) {
            // needCallBack is true only when the parsed value is true. A missing or null value
            // counts as false.
            Boolean value = d.d.a.s.j.f(paramMap.get("needCallBack"));
            if (value == null ? false : value.booleanValue()) {
                needCallBack = true;
            }
        }
        v pending = new v();
        pending.a = true;
        this.webFragment.getLifecycle().a(new LoginFactory$onJsCall$2(this, pending, needCallBack, function1));
    }
}
