/*
 * Key listener that, on an Enter key press, runs an optional callback and consumes the event.
 */
package app.richedit.holder;

import android.view.KeyEvent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EnterKeyListener implements View.OnKeyListener {
    public final Function0 clickEnter;

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the down event matches, so the callback runs once per press, and the key-up returns
        // false and goes on to the view.
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            // A null callback still consumes the Enter press.
            if (this.clickEnter != null) {
                this.clickEnter.invoke();
            }

            return true;
        } else {
            return false;
        }
    }

    public EnterKeyListener(Function0<Unit> clickEnter) {
        this.clickEnter = clickEnter;
    }

}
