/*
 * Shows every string it receives as a toast; PlayerListFragment uses INSTANCE for MineViewModel
 * error messages.
 */
package app.node;

import app.util4.AppUtils2;
import androidx.lifecycle.Observer;

public final class ToastObserver<T> implements Observer<String> {
    public static final ToastObserver INSTANCE = new ToastObserver();

    @Override
    public final void onChanged(String it) {
        AppUtils2.showToast(it);
    }
}
