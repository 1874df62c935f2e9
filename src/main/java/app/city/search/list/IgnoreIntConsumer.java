/*
 * Shared Kotlin one-argument function that takes an Integer, discards it and returns Unit. A null
 * argument throws a NullPointerException when it is unboxed.
 */
package app.city.search.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnoreIntConsumer extends Lambda<Unit> implements Function1<Integer, Unit> {
    public static final IgnoreIntConsumer INSTANCE = new IgnoreIntConsumer();

    public IgnoreIntConsumer() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Integer num) {
        num.intValue();
        return Unit.INSTANCE;
    }
}
