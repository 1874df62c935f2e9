/*
 * Callback for a city picker that reports either a chosen city or a cancellation.
 */
package filter.listener;

import app.allfuture.common.paging.City;

public interface CityPickerListener {
    void onCitySelect(City city);

    void onCityCancel();
}
