/*
 * Zero-argument callback that marks the LocationManager2 singleton as permitted, starts location
 * on it, and then reports app start to the held activity with true, returning Unit.
 */
package app.home.tabs;

import app.city.location.LocationManager2;

import com.brimemex.future.marble.moudle.allFuture.main.AllFutureMainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LocationGrantedAction extends Lambda implements Function0 {
    public final AllFutureMainActivity activity;

    public LocationGrantedAction(AllFutureMainActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
         LocationManager2.getInstance().permissionGranted = true;
        LocationManager2.getInstance().startLocation();
        this.activity.reportAppStart(true);
        return Unit.INSTANCE;
    }
}
