/*
 * No-argument callback that marks the location manager's permission as not granted and sets "0" on
 * its error LiveData so that observers are notified.
 */
package app.map.feed;

import app.city.location.LocationManager2;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResetLocationFunction extends Lambda implements Function0 {
  public final LocationManager2 manager;

  public ResetLocationFunction(LocationManager2 manager) {
    super(0);
    this.manager = manager;
  }

  @Override public Object invoke() {
    LocationManager2 locationManager2 = manager;
    locationManager2.permissionGranted = false;
    MutableLiveData<String> errorLiveData = locationManager2.errorLiveData;
    Intrinsics.checkNotNullExpressionValue(errorLiveData, "locationManager.errorLiveData");
    // setValue, unlike postValue, must be called on the main thread, and LiveData throws if it is
    // called from any other thread.
    errorLiveData.setValue("0");
    return Unit.INSTANCE;
  }
}
