/*
 * Shows each string that the save-error LiveData emits as a toast, through one shared instance.
 */
package app.login.phase;

import androidx.lifecycle.Observer;

import app.util4.AppUtils2;

public final class ToastObserver<T> implements Observer<String> {
    public static final ToastObserver INSTANCE = new ToastObserver<>();

    @Override
    public final void onChanged(String it) {
        AppUtils2.showToast(it);
    }
}
