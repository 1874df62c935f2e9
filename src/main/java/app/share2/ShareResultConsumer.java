/*
 * Subscribe hook for the market-link chain. It takes the Disposable, does nothing with it and
 * ignores its constructor argument.
 */
package app.share2;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 订阅时的回调，不做处理
 */

public class ShareResultConsumer implements Consumer<Disposable> {

    public ShareResultConsumer(MarketLink config) {
    }

    @Override
    public void accept(Disposable taskDisposable) throws Exception {
        Disposable disposable = taskDisposable;
    }
}
