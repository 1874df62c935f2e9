/*
 * A Kotlin zero-argument function singleton whose invoke returns a new android.graphics.Rect each
 * time; super(0) declares arity zero.
 */
package app.analysis;

import android.graphics.Rect;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RectFactory extends Lambda<Object> implements Function0<Object> {
    public static final RectFactory INSTANCE = new RectFactory();

    @Override
    public Object invoke() {
        return new Rect();
    }

    public RectFactory() {
        super(0);
    }
}
