package app.net.rx;

import d1.a.p.b;

/**
 * c and onComplete do nothing, so subclasses supply only the remaining callbacks.
 */
public abstract class EmptyObserver<T> implements d1.a.i<T> {
    @Override
    public void c(b d) {

    }

    @Override
    public void onComplete() {

    }
}
