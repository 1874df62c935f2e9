/*
 * A one-argument Kotlin lambda for the second home fragment's action sheet. For the receiver it is
 * given, it calls a with a new ActionSheetItemLambda built from this lambda and that receiver,
 * then returns Unit.
 */
package app.home.location;

import d.f.a.w;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActionSheetLambda extends Lambda implements Function1<w, Unit> {
    public final HomeFragment2 fragment;

    public ActionSheetLambda(HomeFragment2 homeFragment2) {
        // The 1 passed to super is the lambda's arity, matching Function1.
        super(1);
        this.fragment = homeFragment2;
    }

    @Override
    public Unit invoke(w value) {
        w receiver = value;
        receiver.a(new ActionSheetItemLambda(this, receiver));
        return Unit.INSTANCE;
    }
}
