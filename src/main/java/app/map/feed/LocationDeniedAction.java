/*
 * Callback run from the location permission request in FilterVisibilityHandler. It marks the
 * location manager's permission as not granted, posts "1" to the manager's error LiveData, and
 * opens a location dialog with a fixed description through the fragment's extra transaction.
 */
package app.map.feed;

import com.gartanex.future.marble.R;

import app.city.location.LocationManager2;
import androidx.lifecycle.MutableLiveData;
import app.locale.location.ui.LocationDialog;
import app.util.ResourceUtils;

import com.zalrotro.fragmentation.ExtraTransaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 闭包
 */
public final class LocationDeniedAction extends Lambda implements Function0 {
    public final LocationManager2 locationManager;
    public final MapFragment fragment;

    @Override
    public Object invoke() {
        this.locationManager.permissionGranted = false;
        MutableLiveData<String> errorLiveData = this.locationManager.errorLiveData;
        Intrinsics.checkNotNullExpressionValue(errorLiveData, "locationManager.errorLiveData");
        // setValue, unlike postValue, must run on the main thread and notifies active observers
        // before returning.
        errorLiveData.setValue("1");
        ExtraTransaction transaction = fragment.extraTransaction();
        String desc = ResourceUtils.getString(R.string.neighborhood_location_unenabled_desc);
        Intrinsics.checkNotNullExpressionValue(desc, "ResUtils.getString(\n    \u2026                        )");
        transaction.startDontHideSelf(new LocationDialog(desc));
        return Unit.INSTANCE;
    }

    public LocationDeniedAction(LocationManager2 locationManager, MapFragment fragment) {
        // Arity 0 matches Function0.
        super(0);
        this.locationManager = locationManager;
        this.fragment = fragment;
    }
}
