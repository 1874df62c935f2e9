package app.auth.bind;

/**
 * Shared stateless instance.
 */
public final class DisposableConsumer<T> implements d1.a.r.c<d1.a.p.b> {
    public static final DisposableConsumer instance = new DisposableConsumer();

    @Override
    public void a(d1.a.p.b disposable) {
    }
}
