/*
 * Bound Kotlin function reference to AllFutureMainActivity.onLocationDenied: code that takes a
 * Function0 can call invoke, which casts the stored receiver back to the activity, calls the
 * method and returns Unit.
 */
package app.home.tabs;

import com.brimemex.future.marble.moudle.allFuture.main.AllFutureMainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;

public final class LocationDeniedFunction extends FunctionReference implements Function0 {
    public LocationDeniedFunction(AllFutureMainActivity activity) {
        super(0, activity, AllFutureMainActivity.class, "onLocationDenied", "onLocationDenied()V", 0);
    }

    @Override
    public final Object invoke() {
        ((AllFutureMainActivity)this.receiver).onLocationDenied();
        return Unit.INSTANCE;
    }
}
