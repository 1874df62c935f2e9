/*
 * One-argument function object that sets the shared boolean cell to true when called with a
 * non-null motion event; a null event throws before the flag changes.
 */
package app.article;

import android.view.MotionEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class TouchFlagLambda extends Lambda implements Function1 {
    public final Ref.BooleanRef touched;

    public TouchFlagLambda(final Ref.BooleanRef touched) {
        super(1);
        this.touched = touched;
    }

    @Override
    public Object invoke(Object event) {
        Intrinsics.checkNotNullParameter((MotionEvent) event, "it");
        this.touched.element = true;
        return Unit.INSTANCE;
    }
}
