/*
 * Shows each emitted String as a toast through AppUtils2.showToast; the single stateless INSTANCE
 * can be shared.
 */
package app.account.bind;

import androidx.lifecycle.Observer;

import app.util4.AppUtils2;

public final class ToastObserver<T> implements Observer {
    public static final ToastObserver INSTANCE = new ToastObserver();

    @Override
    public final void onChanged(Object message) {
        AppUtils2.showToast((String) message);
    }
}
