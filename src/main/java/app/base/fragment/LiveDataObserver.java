/*
 * LiveData observer that hands each value to a Kotlin function and ignores whatever that function
 * returns.
 */
package app.base.fragment;

import android.util.Log;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class LiveDataObserver<T> implements Observer<T> {

    /**
     * Raw Function1, so values are passed on without any type check.
     */
    public final Function1 callback;

    public LiveDataObserver(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(T t) {
        // Exceptions from the callback are logged and dropped; errors propagate.
        try {
            this.callback.invoke(t);
        } catch (Throwable th) {
            if (th instanceof Error) {
                throw (Error) th;
            }
            Log.e("LiveDataObserver", "Observer callback failed", th);
        }
    }
}
