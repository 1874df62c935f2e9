/*
 * Observes the request that sends a verification code to a phone number and, when it emits, opens
 * VerificationCodeFragment on the host's activity. Every outcome hides the host's loading dialog:
 * a NetException shows its own message, any other failure shows the generic send-failed string,
 * and success hides it before navigating.
 */
package app.auth.bind;

import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportActivity;

import app.auth.bind.widget.AuthMode;
import app.auth.bind.widget.AuthOrigin;
import app.net.rx.NetException;
import app.net.rx.ApiObserver;
import app.util4.AppUtils2;

public final class PhoneCodeSubscriber extends ApiObserver<Object> {
    public final PhoneInputFragment host;
    /**
     * Number the code was sent to, passed on to the verification screen.
     */
    public final String phoneNumber;

    public PhoneCodeSubscriber(PhoneInputFragment host, String phoneNumber) {
        this.host = host;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public boolean handleNetError(NetException error) {
        // The toast text comes from the server error, not from a string resource.
        AppUtils2.showToast(error.message);
        this.host.getAuthViewModel().dismissLoading();
        return true;
    }

    @Override
    public void onUnhandledError(Throwable th) {
        AppUtils2.showFormattedToast(R.string.all_future_send_failed);
        this.host.getAuthViewModel().dismissLoading();
    }

    @Override
    public void onNext(Object result) {
        this.host.getAuthViewModel().dismissLoading();
        VerificationCodeFragment.Companion factory = VerificationCodeFragment.Companion;
        SupportActivity supportActivity = this.host._mActivity;
        String nationCode = this.host.getNationCode();
        String phone = this.phoneNumber;
        AuthMode authMode = this.host.getMode();
        AuthOrigin authOrigin = this.host.getAuthOrigin();
        // Nation code, auth mode and auth origin are read from the host when the result arrives,
        // so the verification screen continues the same flow the host was started in.
        supportActivity.start(factory.create(nationCode, phone, authMode, authOrigin));
    }
}
