/*
 * Shared one-argument function that takes a share item, ignores it and returns Unit; a value of
 * any other type fails the cast.
 */
package app.article;

import app.share.ShareItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UnitResultLambda extends Lambda implements Function1 {
    public static final UnitResultLambda INSTANCE = new UnitResultLambda();

    public UnitResultLambda() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        ShareItem shareItem = (ShareItem) value;
        return Unit.INSTANCE;
    }
}
