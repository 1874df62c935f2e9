/*
 * LiveData observer that shows each value as a toast; a value that is not a String fails the cast.
 */
package app.account.safe;

import app.util4.AppUtils2;

import androidx.lifecycle.Observer;

public final class ToastObserver<T> implements Observer<T> {
    @Override
    public void onChanged(T o) {
        AppUtils2.showToast((String) o);
    }

    public static final ToastObserver INSTANCE = new ToastObserver<>();
}
