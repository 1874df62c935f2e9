/*
 * Receives the WeChat authorization code for binding and sends it with "BIND" to the auth service.
 * On success it stores the returned user info in UserSession, posts RefreshRunnable to redraw the
 * WeChat row on the UI thread, and shows a bind-success toast. On error it shows either the
 * server's message or a formatted bind-failure text.
 */
package app.account.safe;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.auth.model.bean.AuthResult;

import app.auth.repository.LoginMethod;
import app.net.rx.ApiObserver;
import app.net.rx.NetException;
import app.share.ShareCallbackAdapter;
import app.share2.UserSession;
import app.util.ResourceUtils;

import kotlin.jvm.internal.Intrinsics;

import app.util6.CommonUtils;

// 微信绑定
public final class WechatBindCallback extends ShareCallbackAdapter {
    @Override
    public void onShareSuccess(LoginMethod method, String... code) {
        Intrinsics.checkNotNullParameter(code, "code");
        // Only the first code is used, so an empty code array throws before any request is made.
        this.fragment.authService.loginWithWechat(code[0], "BIND").subscribe(new ApiObserver() {
            @Override
            public boolean handleNetError(NetException error) {
                Intrinsics.checkNotNullParameter(error, "error");
                AccountSafeFragment page = WechatBindCallback.this.fragment;
                // The server's response message is shown as it is; a null message throws at the
                // next check.
                String message = error.message;
                Intrinsics.checkNotNullExpressionValue(message, "error.responseMessage");
                AccountSafeFragment.showToast(page, message);
                CommonUtils.dismissLoading();
                return true;
            }

            @Override
            public void onUnhandledError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                CommonUtils.dismissLoading();
                AccountSafeFragment page = WechatBindCallback.this.fragment;
                // The failure text is the bindFail string formatted with the WECHAT login method's
                // label.
                String message = ResourceUtils.getFormattedString(R.string.bindFail, LoginMethod.WECHAT.label);
                Intrinsics.checkNotNullExpressionValue(message, "ResourceUtils.getString(\n    …                        )");
                AccountSafeFragment.showToast(page, message);
            }

            @Override
            public void onNext(Object result) {
                AuthResult authResult = (AuthResult) result;
                Intrinsics.checkNotNullParameter(authResult, "authResult");
                CommonUtils.dismissLoading();
                // User info is saved before the refresh is posted because refreshWechat reads the
                // nickname from UserSession; in the other order the row could show the old state.
                UserSession.getInstance().saveUserInfo(authResult.getUserInfo());
                // Goes through the host activity's runOnUiThread because the refresh changes
                // views.
                AccountSafeFragment.getHostActivity(WechatBindCallback.this.fragment)
                        .runOnUiThread(new RefreshRunnable(WechatBindCallback.this));
                AccountSafeFragment page = WechatBindCallback.this.fragment;
                String message = ResourceUtils.getFormattedString(R.string.bindSuccess, LoginMethod.WECHAT.label);
                Intrinsics.checkNotNullExpressionValue(message, "ResourceUtils.getString(\n    …                        )");
                AccountSafeFragment.showToast(page, message);
            }
        });
    }

    public WechatBindCallback(AccountSafeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final AccountSafeFragment fragment;
}
