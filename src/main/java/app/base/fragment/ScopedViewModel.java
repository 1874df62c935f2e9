/*
 * Coroutines launched from this ViewModel run on the immediate main dispatcher, under one job
 * owned by the instance.
 */
package app.base.fragment;

import androidx.lifecycle.ViewModel;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

/**
 * A ViewModel that is also a coroutine scope. The scope's job is cancelled
 * in {@link #onCleared()}.
 */
public class ScopedViewModel extends ViewModel implements CoroutineScope {

    public static final Companion Companion = new Companion(null);
    public final CompletableJob scope;

    public ScopedViewModel() {
        this.scope = JobKt.Job(null);
    }

    @Override
    public void onCleared() {
        this.scope.cancel(null);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // A new context is built on each call, but always around the same job; the immediate
        // dispatcher runs code at once when already on the main thread instead of posting it.
        return Dispatchers.getMain().getImmediate().plus(this.scope);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
