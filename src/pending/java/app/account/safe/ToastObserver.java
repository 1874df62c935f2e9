package app.account.safe;

import app.util4.y;

import x0.o.w;

/**
 * One stateless shared instance. Each emitted string is shown as a toast.
 */
public final class ToastObserver<T> implements w {
    @Override
    public void onChanged(Object o) {
        y.f2((String) o);
    }

    public static final ToastObserver INSTANCE = new ToastObserver<>();
}
