package app.base.fragment;

import x0.o.w;

public final class LiveDataObserver<T> implements w<T> {

    public final p0.y.b.l callback;

    public LiveDataObserver(p0.y.b.l callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(T t) {
        // Every Throwable from the callback, errors included, is caught and dropped.
        try {
            this.callback.invoke(t);
        } catch (Throwable th) {
        }
    }
}
