/*
 * Function0 wrapper around AllFutureMainActivity.onLocationNeverAskAgain; the name and JVM
 * signature given to the super constructor describe that method for Kotlin reflection, while
 * invoke forwards to it on the bound activity and yields Unit.
 */
package app.home.tabs;

import com.brimemex.future.marble.moudle.allFuture.main.AllFutureMainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;

public final class LocationNeverAskAgainFunction extends FunctionReference implements Function0 {
    public LocationNeverAskAgainFunction(AllFutureMainActivity activity) {
        super(0, activity, AllFutureMainActivity.class, "onLocationNeverAskAgain", "onLocationNeverAskAgain()V", 0);
    }

    @Override
    public final Object invoke() {
        ((AllFutureMainActivity)this.receiver).onLocationNeverAskAgain();
        return Unit.INSTANCE;
    }
}
