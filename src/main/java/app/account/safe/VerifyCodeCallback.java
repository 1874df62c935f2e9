/*
 * Handles the reply to the verification SMS sent from the phone row. Both error paths dismiss the
 * loading indicator and show a toast. Success opens VerificationCodeFragment in verify mode for a
 * result.
 */
package app.account.safe;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

import app.auth.bind.VerificationCodeFragment;
import app.auth.bind.widget.AuthMode;
import app.auth.bind.widget.AuthOrigin;
import app.net.rx.ApiObserver;
import app.net.rx.NetException;

import kotlin.jvm.internal.Intrinsics;

import app.util6.CommonUtils;

// 验证手机
public final class VerifyCodeCallback extends ApiObserver {

    @Override
    public boolean handleNetError(NetException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        AccountSafeFragment page = this.fragment;
        // The server's message is shown as it is; a null message throws at the check below.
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
        // Covers failures that handleNetError did not take, with a fixed failure text instead of a
        // server message.
        AccountSafeFragment.showToast(this.fragment, "验证码发送失败");
    }

    @Override
    public void onNext(Object o) {
        Intrinsics.checkNotNullParameter((NetBaseBean) o, "s");
        CommonUtils.dismissLoading();
        // Uses request code 400; when a result comes back, AccountSafeFragment.onFragmentResult
        // re-reads the phone.
        this.fragment.startForResult(VerificationCodeFragment.Companion.create(nationCode, phone,
                AuthMode.MODE_VERIFY, AuthOrigin.MODIFY_PHONE), 400);
    }

    /**
     * nationCode and phone are the values the SMS was sent for, so the verification page works on
     * the same number.
     */
    public VerifyCodeCallback(AccountSafeFragment fragment, String nationCode, String phone) {
        super();
        this.fragment = fragment;
        this.nationCode = nationCode;
        this.phone = phone;
    }

    public final AccountSafeFragment fragment;
    public final String nationCode;
    public final String phone;
}
