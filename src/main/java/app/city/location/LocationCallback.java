/*
 * Receives the result of turning a location fix into a city and publishes it on its
 * LocationManager2: success marks the city as local and sets located, failure publishes
 * City.beiJing() and the error message.
 */
package app.city.location;

import app.allfuture.common.paging.City;
import app.net.request.BaseDialogFragment;

public class LocationCallback implements BaseDialogFragment.Callback<City> {

    public final LocationManager2 owner;

    public LocationCallback(LocationManager2 locationManager2) {
        this.owner = locationManager2;
    }

    @Override
    public void onSuccess(City city) {
        // The city is flagged as the located one before observers see it.
        city.setLocale(true);
        owner.located = true;
        owner.locationLiveData.setValue(city);
    }

    @Override
    public void onError(String message) {
        owner.locationLiveData.setValue(City.beiJing());
        owner.errorLiveData.setValue(message);
    }
}
