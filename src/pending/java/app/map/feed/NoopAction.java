package app.map.feed;

import p0.Unit;
import p0.y.b.Function0;
import p0.y.c.Lambda;

/**
 * 闭包
 */
public final class NoopAction extends Lambda implements Function0 {
    /**
     * Shared stateless instance; invoking it does nothing and returns Unit.
     */
    public static final NoopAction INSTANCE = new NoopAction();

    @Override
    public Object invoke() {
        return Unit.a;
    }

    public NoopAction() {
        super(0);
    }
}
