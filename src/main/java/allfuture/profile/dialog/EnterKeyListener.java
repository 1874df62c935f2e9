/*
 * Consumes Enter on the CitySelectDialog view it is attached to by returning true. Every other key
 * returns false and goes on to normal handling.
 */
package allfuture.profile.dialog;

import android.view.KeyEvent;
import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CitySelectDialog;

/**
 * 禁用软键盘enter
 */
public class EnterKeyListener implements View.OnKeyListener {
  public EnterKeyListener(CitySelectDialog dialog) {
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    // The event action is ignored, so both the down and the up event of Enter are consumed.
    if (keyCode == KeyEvent.KEYCODE_ENTER) {
      return true;
    }
    return false;
  }
}
