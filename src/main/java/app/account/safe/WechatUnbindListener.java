/*
 * Handles the WeChat unbind confirmation dialog. 'No' just closes it, while 'yes' first runs
 * WeChat authorization again to get a fresh code. After authorization succeeds, the dialog is
 * dismissed and the code is sent with "UNBIND", with loading shown on subscribe. The response
 * handlers work like WechatBindCallback: they save the returned user info and post
 * UnbindRefreshRunnable to redraw the row, or show the server's message or an unbind-failure text.
 */
package app.account.safe;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.auth.model.bean.AuthResult;

import app.auth.repository.LoginMethod;
import app.net.rx.ApiObserver;
import app.net.rx.NetException;
import app.share.ShareCallbackAdapter;
import app.share.SharePlatform;
import app.share.SharePlatformManager;
import app.share2.UserSession;
import app.ui.dialog.ConfirmPopupController;
import app.util.ResourceUtils;

import kotlin.jvm.internal.Intrinsics;

import app.util6.CommonUtils;

public final class WechatUnbindListener implements ConfirmPopupController.ConfirmCallback {
    @Override
    public void onLeft() {
        // The left button is 'no', and closing the dialog is all it does.
        this.dialog.dismiss();
    }

    @Override
    public void onRight() {
        // Unbinding also needs an authorization code, so it starts the same share-platform flow as
        // binding.
        SharePlatformManager.getInstance().shareWithPlatform(SharePlatform.WECHAT, new ShareCallbackAdapter() {
            @Override
            public void onShareSuccess(LoginMethod method, String... code) {
                Intrinsics.checkNotNullParameter(code, "code");
                // This is the only place the 'yes' path dismisses the dialog, so it stays open
                // until authorization succeeds and closes before the network call.
                WechatUnbindListener.this.dialog.dismiss();
                // Only code[0] is sent, so an empty array throws.
                WechatUnbindListener.this.fragment.authService.loginWithWechat(code[0], "UNBIND")
                        .doOnSubscribe(UnbindDismissConsumer.INSTANCE).subscribe(new ApiObserver() {
                    @Override
                    public boolean handleNetError(NetException error) {
                        Intrinsics.checkNotNullParameter(error, "error");
                        AccountSafeFragment page = WechatUnbindListener.this.fragment;
                        String message = error.message;
                        Intrinsics.checkNotNullExpressionValue(message, "error.responseMessage");
                        AccountSafeFragment.showToast(page, message);
                        // Dismisses the loading indicator started by UnbindDismissConsumer; each
                        // of the three handlers does the same.
                        CommonUtils.dismissLoading();
                        return true;
                    }

                    @Override
                    public void onUnhandledError(Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        CommonUtils.dismissLoading();
                        AccountSafeFragment page = WechatUnbindListener.this.fragment;
                        // The failure text is the unbindFail string formatted with the WECHAT
                        // login method's label.
                        String message = ResourceUtils.getFormattedString(R.string.unbindFail, LoginMethod.WECHAT.label);
                        Intrinsics.checkNotNullExpressionValue(message, "ResourceUtils.getString(\n    …                        )");
                        AccountSafeFragment.showToast(page, message);
                    }

                    @Override
                    public void onNext(Object result) {
                        AuthResult authResult = (AuthResult) result;
                        Intrinsics.checkNotNullParameter(authResult, "authResult");
                        CommonUtils.dismissLoading();
                        // Saved before the refresh is posted because refreshWechat reads the
                        // nickname from UserSession.
                        UserSession.getInstance().saveUserInfo(authResult.getUserInfo());
                        AccountSafeFragment.getHostActivity(WechatUnbindListener.this.fragment)
                                .runOnUiThread(new UnbindRefreshRunnable(WechatUnbindListener.this));
                        AccountSafeFragment page = WechatUnbindListener.this.fragment;
                        String message = ResourceUtils.getFormattedString(R.string.unbindSuccess, LoginMethod.WECHAT.label);
                        Intrinsics.checkNotNullExpressionValue(message, "ResourceUtils.getString(\n    …                        )");
                        AccountSafeFragment.showToast(page, message);
                    }
                });
            }
        });
    }

    /**
     * dialog is the confirmation popup that calls back here; it is kept so the 'no' button and the
     * authorization success path can close it.
     */
    public WechatUnbindListener(AccountSafeFragment fragment, ConfirmPopupController dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public final AccountSafeFragment fragment;
    public final ConfirmPopupController dialog;
}
