/*
 * Shared, stateless key listener that consumes every Enter key event, both down and up, and lets
 * all other keys through unhandled.
 */
package app.city.search;

import android.view.KeyEvent;
import android.view.View;

public final class EnterKeyListener implements View.OnKeyListener {
    public static final EnterKeyListener INSTANCE = new EnterKeyListener();

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // consume the enter key
        return keyCode == KeyEvent.KEYCODE_ENTER;
    }
}
