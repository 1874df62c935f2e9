package app.share2;

import d1.a.r.c;

/**
 * 订阅时的回调，不做处理
 */

public class ShareResultConsumer implements c {

    public ShareResultConsumer(MarketLink config) {
    }

    @Override
    public void a(Object taskDisposable) throws Exception {
        d1.a.p.b disposable = (d1.a.p.b) taskDisposable;
    }
}
