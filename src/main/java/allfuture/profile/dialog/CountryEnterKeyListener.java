/*
 * Consumes the Enter key on the view it is attached to by returning true, so that view's own Enter
 * handling does not run. Other keys pass through.
 */
package allfuture.profile.dialog;

import android.view.KeyEvent;
import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CountrySelectDialog;

/**
 * 禁用软键盘enter
 */
public class CountryEnterKeyListener implements View.OnKeyListener {
  public CountryEnterKeyListener(CountrySelectDialog dialog) {
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    // The event action is not checked, so both the key-down and the key-up of Enter are consumed.
    if (keyCode == KeyEvent.KEYCODE_ENTER) {
      return true;
    }
    return false;
  }
}
