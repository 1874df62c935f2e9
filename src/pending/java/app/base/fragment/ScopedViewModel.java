package app.base.fragment;

import u0.a.q0;
import u0.a.u;

import x0.o.e0;

/**
 * A ViewModel that is also a coroutine scope. The scope's job is cancelled
 * in {@link #onCleared()}.
 */
public class ScopedViewModel extends e0 implements u0.a.e0 {

    public static final Companion Companion = new Companion(null);
    public final u scope;

    public ScopedViewModel() {
        this.scope = p0.a.a.a.v0.m.o1.c.f(null, 1);
    }

    @Override
    public void onCleared() {
        p0.a.a.a.v0.m.o1.c.u(this.scope, null, 1, null);
    }

    @Override
    public p0.w.f u() {
        return q0.a().F().plus(this.scope);
    }

    public static final class Companion {
        /**
         * The argument is ignored, and the companion holds no state.
         */
        public Companion(p0.y.c.f defaultConstructorMarker) {
        }
    }
}
