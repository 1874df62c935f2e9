/*
 * Handles the server's reply to a submitted verification code for a VerificationCodeFragment. A
 * failure empties the code input and closes the loading dialog. A success is routed by the
 * fragment's AuthMode. Auth stores the returned token and hands the result back to the fragment.
 * Bind also saves the phone and then continues according to the AuthOrigin. Verify opens a new
 * phone-input screen in bind mode.
 */
package app.auth.bind;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.login.auth.widget.VerificationCodeView;
import com.brimemex.future.marble.moudle.auth.model.bean.AuthResult;
import com.zalrotro.fragmentation.SupportActivity;

import app.account.safe.AllFutureSettingFragment;
import app.auth.bind.widget.AuthMode;
import app.auth.bind.widget.AuthOrigin;
import app.cookie2.CookieStore;
import app.net.rx.ApiObserver;
import app.net.rx.NetException;
import app.settings.AppSettings;
import app.share2.UserSession;
import app.util.ResourceUtils;
import app.util4.AppUtils2;
import app.util6.CommonUtils;

/**
 * @描述 验证码校验结果的callback
 */
public final class BindCodeCallback extends ApiObserver {

  public final VerificationCodeFragment fragment;

  public BindCodeCallback(VerificationCodeFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Shows the error's message, then empties the code input so the user can type again and closes
   * the loading dialog; returns true.
   */
  @Override public boolean handleNetError(NetException error) {
    AppUtils2.showToast(error.message);
    VerificationCodeView codeView = (VerificationCodeView) fragment._$_findCachedViewById(
        com.gartanex.future.marble.R.id.verificationCodeInput);
    codeView.setVerificationCode(null);
    fragment.getNavigator().dismissLoading();
    return true;
  }

  /**
   * Does the same cleanup as for a network error, but shows no toast.
   */
  @Override public void onUnhandledError(Throwable e) {
    VerificationCodeView codeView = (VerificationCodeView) fragment._$_findCachedViewById(
        com.gartanex.future.marble.R.id.verificationCodeInput);
    codeView.setVerificationCode(null);
    fragment.getNavigator().dismissLoading();
  }

  @Override public void onNext(Object result) {
    // The cast runs in every mode, so the emitted value must be an AuthResult even in MODE_VERIFY,
    // which never reads it; a null mode makes the switch throw.
    AuthResult authResult = (AuthResult) result;
    AuthMode mode = fragment.getMode();
    switch (mode) {
      case MODE_AUTH:
        CookieStore.getInstance().setCookie(authResult.getToken());
        fragment.onAuthResult(authResult);
        break;
      case MODE_BIND:
        CookieStore.getInstance().setCookie(authResult.getToken());
        // The nation code and phone saved here come from the fragment's own input, not from
        // authResult.
        UserSession.getInstance().saveAuth(fragment.getNationCode(), fragment.getPhoneNumber());
        AppUtils2.showToast(
            ResourceUtils.getFormattedString(
                R.string.bindSuccess,
                "手机号"));
        // A null origin matches neither branch, so it gets the token and toast but no navigation.
        if (fragment.getAuthOrigin()
            == AuthOrigin.NORMAL_AUTH) {
          fragment.onAuthResult(authResult);
        } else if (fragment.getAuthOrigin()
            == AuthOrigin.MODIFY_PHONE) {
          VerificationCodeView __vcView = (VerificationCodeView) fragment._$_findCachedViewById(
              com.gartanex.future.marble.R.id.verificationCodeInput);
          // Hides the keyboard through the code input's window token before leaving the screen.
          CommonUtils.hideSoftInput(__vcView.getWindowToken());
          fragment.popTo(AllFutureSettingFragment.class, false);
        }
        break;
      case MODE_VERIFY:
        PhoneInputFragment.Companion companion = PhoneInputFragment.Companion;
        SupportActivity activity = fragment._mActivity;
        // An empty stored nation code falls back to "86".
        String nationCode = AppUtils2.replaceIfEmpty(
            AppSettings.INSTANCE.getNationCode2(),
            "86");
        AuthOrigin authOrigin = fragment.getAuthOrigin();
        // The new screen starts in MODE_BIND with an empty phone number and the current origin, so
        // a verified user goes on to binding a phone.
        activity.extraTransaction().start(
            companion.newInstance(AuthMode.MODE_BIND, "", nationCode, authOrigin));
    }
  }
}
