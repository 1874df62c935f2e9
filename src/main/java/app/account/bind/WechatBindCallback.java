/*
 * Binds a WeChat account once the share callback reports success. onShareSuccess sends the first
 * returned code, with the BIND mode, to reportHelper.loginWithWechat and subscribes an
 * ApiObserver. On a result, the observer saves the returned user info, calls
 * GoldFragment.bindWeChat and toasts the bind-success text. A net error toasts the server message,
 * and any other error toasts the bind-failure text.
 */
package app.account.bind;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.auth.model.bean.AuthResult;

import kotlin.jvm.internal.Intrinsics;

import app.auth.repository.LoginMethod;
import app.net.rx.ApiObserver;
import app.net.rx.NetException;
import app.share.ShareCallbackAdapter;
import app.share2.UserSession;
import app.util.ResourceUtils;

import app.util6.CommonUtils;

public final class WechatBindCallback extends ShareCallbackAdapter {
    public final GoldFragment host;

    public WechatBindCallback(GoldFragment goldFragment) {
        this.host = goldFragment;
    }

    @Override
    public void onShareSuccess(LoginMethod loginMethod, String... code) {
        // Only code[0] is used. An empty code array throws ArrayIndexOutOfBoundsException before
        // any request is made.
        Intrinsics.checkNotNullParameter(code, "code");
        this.host.reportHelper.loginWithWechat(code[0], "BIND").subscribe(new ApiObserver() {
            @Override
            public void onUnhandledError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                // CommonUtils.dismissLoading() runs on every outcome: unhandled error, success and net error.
                CommonUtils.dismissLoading();
                GoldFragment host = WechatBindCallback.this.host;
                String formattedString = ResourceUtils.getFormattedString(R.string.bindFail, LoginMethod.WECHAT.label);
                Intrinsics.checkNotNullExpressionValue(formattedString, "ResUtils.getString(\n    \u2026                        )");
                GoldFragment.showToast(host, formattedString);
            }

            @Override
            public void onNext(Object result) {
                AuthResult authResult = (AuthResult) result;
                Intrinsics.checkNotNullParameter(authResult, "authResult");
                CommonUtils.dismissLoading();
                // The session is updated before the fragment is told and before the toast is
                // shown.
                UserSession.getInstance().saveUserInfo(authResult.getUserInfo());
                GoldFragment.bindWeChat(WechatBindCallback.this.host);
                GoldFragment host = WechatBindCallback.this.host;
                String formattedString = ResourceUtils.getFormattedString(R.string.bindSuccess, LoginMethod.WECHAT.label);
                Intrinsics.checkNotNullExpressionValue(formattedString, "ResUtils.getString(\n    \u2026                        )");
                GoldFragment.showToast(host, formattedString);
            }

            @Override
            public boolean handleNetError(NetException netException) {
                Intrinsics.checkNotNullParameter(netException, "error");
                GoldFragment host = WechatBindCallback.this.host;
                String message = netException.message;
                // A null responseMessage makes this check throw NullPointerException before the
                // toast or dismissLoading runs.
                Intrinsics.checkNotNullExpressionValue(message, "error.responseMessage");
                GoldFragment.showToast(host, message);
                CommonUtils.dismissLoading();
                return true;
            }
        });
    }
}
