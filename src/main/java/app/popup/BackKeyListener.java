/*
 * Dismisses the popup's window on the back key and consumes the event; other keys pass through.
 * Both key-down and key-up for back trigger the dismiss.
 */
package app.popup;

import android.view.KeyEvent;
import android.view.View;

public class BackKeyListener implements View.OnKeyListener {
    public final BasePopupWindow popup;

    public BackKeyListener(BasePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popup.popupWindow.dismiss();
            return true;
        }
        return false;
    }
}
