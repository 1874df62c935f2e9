/*
 * Handles the reply to a send-code request. Only a successful send starts the fragment's resend
 * countdown, so the countdown never starts after a failed send.
 */
package app.auth.bind;

import com.gartanex.future.marble.R;

import app.net.rx.ApiObserver;
import app.net.rx.NetException;
import app.util4.AppUtils2;

/**
 * @描述 发送验证码的callback
 */
public final class SendCodeCallback extends ApiObserver<Object> {

  public final VerificationCodeFragment fragment;

  public SendCodeCallback(VerificationCodeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean handleNetError(NetException error) {
    AppUtils2.showToast(error.message);
    return true;
  }

  @Override
  public void onUnhandledError(Throwable e) {
    // Errors other than network errors show a generic send-failed message instead of the server
    // text.
    AppUtils2.showFormattedToast(R.string.all_future_send_failed);
  }

  @Override
  public void onNext(Object t) {
    fragment.startCountdown();
  }
}
