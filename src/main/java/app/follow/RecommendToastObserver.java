/*
 * Shared observer that toasts each emitted value; values must be Strings, or the cast throws
 * ClassCastException.
 */
package app.follow;

import androidx.lifecycle.Observer;

import app.util4.AppUtils2;

public final class RecommendToastObserver<T> implements Observer {
    public static final RecommendToastObserver INSTANCE = new RecommendToastObserver<>();

    @Override
    public void onChanged(Object o) {
        AppUtils2.showToast((String) o);
    }
}
