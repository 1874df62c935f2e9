package app.base.fragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class LiveDataObserver<T> implements Observer<T> {

    public final Function1 callback;

    public LiveDataObserver(Function1 callback) {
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
