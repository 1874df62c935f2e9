/*
 * Holds the last toast BetResultObserver showed, so the next one can cancel it.
 */
package app.future.guess.popup;

import android.widget.Toast;

public final class ToastHolder {
    public static Toast currentToast;
}
