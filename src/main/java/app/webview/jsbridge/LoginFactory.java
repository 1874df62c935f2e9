/*
 * Bridge handler that answers a page's login request by opening LoginActivity for a result in auth
 * mode. It reads whether the page wants an answer, then passes that flag, a shared pending flag
 * and the web callback to an observer on the fragment's lifecycle.
 */
package app.webview.jsbridge;

import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.brimemex.future.marble.moudle.allFuture.login.LoginActivity;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;
import com.brimemex.future.marble.moudle.webview.webNativeBridge.LoginFactoryOnJsCallObserver;

import app.auth.bind.widget.AuthMode;
import app.webview.callback.WebPageFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class LoginFactory extends BaseH5Bridge<JSONObject> {

    public LoginFactory(WebView webView, WebPageFragment webFragment) {
        super(webView, webFragment);
    }

    @Override // app.webview.jsbridge.BaseH5Bridge
    public void handleEvent(String event, Object params, final Function1<Object, Unit> callBackToWeb) {
        boolean needCallBack;
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(callBackToWeb, "callBackToWeb");
        JSONObject paramMap = (JSONObject) params;
        FragmentActivity activity = getWebFragment().getActivity();
        // A detached fragment has no activity, so no login screen opens in that case, yet the
        // observer below is still added.
        if (activity != null) {
            LoginActivity.Companion launcher = LoginActivity.Companion;
            Intrinsics.checkNotNullExpressionValue(activity, "it");
            Intrinsics.checkNotNullParameter(activity, "ctx");
            launcher.actionStartForResult(activity, AuthMode.MODE_AUTH);
        }
        needCallBack = false;
        if (paramMap != null) {
            // A missing map, a missing key or a null value all leave needCallBack false.
            Boolean value = TypeUtils.castToBoolean(paramMap.get("needCallBack"));
            if (value == null ? false : value.booleanValue()) {
                needCallBack = true;
            }
        }
        // The boxed flag starts true and is shared by reference, so any change the observer makes
        // shows through the same box.
        Ref.BooleanRef pending = new Ref.BooleanRef();
        pending.element = true;
        getWebFragment().getLifecycle().addObserver(new LoginFactoryOnJsCallObserver(this, pending, needCallBack, callBackToWeb));
    }
}
