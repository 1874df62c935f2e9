/*
 * Key listener that runs a callback on each Enter key press and consumes that press.
 */
package app.richedit.holder;

import android.view.KeyEvent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImageEnterKeyListener implements View.OnKeyListener {
    public final Function0 clickEnter;

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            // The callback is called without a null check, so it must be non-null by the time
            // Enter is pressed.
            this.clickEnter.invoke();
            return true;
        } else {
            return false;
        }
    }

    public ImageEnterKeyListener(Function0<Unit> clickEnter){
        this.clickEnter = clickEnter;
    }

}
