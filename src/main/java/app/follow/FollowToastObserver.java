/*
 * Shared observer that shows each emitted value as a toast; a value that is not a String throws
 * ClassCastException.
 */
package app.follow;

import androidx.lifecycle.Observer;

import app.util4.AppUtils2;

public final class FollowToastObserver<T> implements Observer {
    public static final FollowToastObserver INSTANCE = new FollowToastObserver<>();

    @Override
    public void onChanged(Object o) {
        AppUtils2.showToast((String) o);
    }
}
