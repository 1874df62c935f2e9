/*
 * One-argument function object that sets a kotlinx.serialization JsonBuilder to ignore unknown
 * keys, so decoding JSON that has extra fields does not fail; the shared INSTANCE serves all
 * callers.
 */
package app.home.feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EnableFlagAction extends Lambda implements Function1 {

    public static final EnableFlagAction INSTANCE = new EnableFlagAction();

    public EnableFlagAction() {
        super(1);
    }

    @Override
    public Object invoke(Object jsonBuilder) {
        kotlinx.serialization.json.JsonBuilder builder = (kotlinx.serialization.json.JsonBuilder) jsonBuilder;
        builder.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    }
}
