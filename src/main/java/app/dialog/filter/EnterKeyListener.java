/*
 * Stateless key listener, shared through INSTANCE, that consumes key code 66 on both press and
 * release and passes every other key on.
 */
package app.dialog.filter;

import android.view.KeyEvent;
import android.view.View;

public final class EnterKeyListener implements View.OnKeyListener {
    public static final EnterKeyListener INSTANCE = new EnterKeyListener();

    public EnterKeyListener() {
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        return i == 66;
    }
}
