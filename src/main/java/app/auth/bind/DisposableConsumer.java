/*
 * Stateless RxJava Consumer of Disposable whose accept ignores its argument, so the single static
 * instance can be passed wherever such a consumer is expected.
 */
package app.auth.bind;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class DisposableConsumer<T> implements Consumer<Disposable> {
    public static final DisposableConsumer instance = new DisposableConsumer();

    @Override
    public void accept(Disposable disposable) {
    }
}
