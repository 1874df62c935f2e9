/*
 * Shows each error string posted by the session's view model as a toast, then calls the session's
 * error callback; the posted value must be a String.
 */
package app.auth.bind.widget;

import androidx.lifecycle.Observer;

import app.util4.AppUtils2;

public final class ErrorMessageObserver<T> implements Observer<T> {
    public final QuickAuthSession session;

    @Override
    public void onChanged(T t) {
        AppUtils2.showToast((String) t);
        session.errorCallback.invoke();
    }

    public ErrorMessageObserver(QuickAuthSession session) {
        this.session = session;
    }
}
