/*
 * One shared observer that casts each emitted value to String and shows it as a toast.
 */
package app.future.guess.popup;

import app.util4.AppUtils2;

import androidx.lifecycle.Observer;

public final class ErrorObserver implements Observer {
    public static final ErrorObserver INSTANCE;

    static {
        INSTANCE = new ErrorObserver();
    }

    public ErrorObserver() {
    }

    @Override
    public void onChanged(Object data) {
        AppUtils2.showToast((String) data);
    }
}
