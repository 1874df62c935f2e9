/*
 * Shows each emitted string as a toast; the single INSTANCE holds no state, so one object can
 * serve any number of observers.
 */
package app.certification;

import androidx.lifecycle.Observer;

import app.util4.AppUtils2;

public final class ToastObserver<T> implements Observer<String> {

    public static final ToastObserver INSTANCE = new ToastObserver<>();

    @Override
    public void onChanged(String s) {
        AppUtils2.showToast(s);
    }
}
