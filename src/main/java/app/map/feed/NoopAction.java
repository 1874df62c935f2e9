/*
 * Callback that does nothing and returns Unit. It fills a callback slot of the permission request
 * in FilterVisibilityHandler, and the one shared instance keeps no state.
 */
package app.map.feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 闭包
 */
public final class NoopAction extends Lambda implements Function0 {
    public static final NoopAction INSTANCE = new NoopAction();

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }

    public NoopAction() {
        super(0);
    }
}
