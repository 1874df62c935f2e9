/*
 * Drives the resend-code label of a VerificationCodeFragment while the user waits between code
 * requests. Each tick writes the remaining seconds in grey and sets the fragment's timerState to
 * 0. Finishing sets timerState to 1 and shows the resend prompt in blue.
 */
package app.auth.bind;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.gartanex.future.marble.R;

import app.util.ResourceUtils;

/**
 * @描述 重新发送验证码的倒计时
 */
public final class CodeCountDownTimer extends CountDownTimer {

  public final VerificationCodeFragment fragment;

  public CodeCountDownTimer(VerificationCodeFragment fragment, long millisInFuture,
      long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.fragment = fragment;
  }

  @Override public void onFinish() {
    fragment.timerState = 1;
    ((TextView) fragment._$_findCachedViewById(
        com.gartanex.future.marble.R.id.tv_tips)).setText(
        R.string.all_future_send_verification_again);
    ((TextView) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.tv_tips)).setTextColor(
        ResourceUtils.getColor2(R.color.color_3975f6));
  }

  @Override public void onTick(long millisUntilFinished) {
    fragment.timerState = 0;
    TextView tv_tips = (TextView) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.tv_tips);
    // Seconds are truncated by integer division, so 4999 ms left shows 4.
    tv_tips.setText(
        ResourceUtils.getFormattedString(
            R.string.all_future_resend_verification_code_count_down,
            millisUntilFinished / 1000));
    ((TextView) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.tv_tips)).setTextColor(
        ResourceUtils.getColor2(R.color.text_9));
  }
}
