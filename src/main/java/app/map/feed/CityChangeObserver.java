/*
 * Observer for City emissions that stores a new city on the dialog and starts a domestic city
 * reload. Null emissions are skipped, as is a city whose id matches the current selection, so a
 * repeated value does not reload.
 */
package app.map.feed;

import app.allfuture.common.paging.City;
import app.city.location.CityRepository;
import app.dialog.filter.CityPickerDialog;
import androidx.lifecycle.Observer;

public final class CityChangeObserver<T> implements Observer {
  public final CityPickerDialog presenter;

  public CityChangeObserver(CityPickerDialog presenter) {
    this.presenter = presenter;
  }

  @Override public void onChanged(Object item) {
    City city = (City) item;
    if (city != null) {
      int cityId = city.getId();
      City select = this.presenter.selectedCity;
      // The comparison uses the id only, so a different object with the same id counts as
      // unchanged.
      if (select != null && cityId == select.getId()) {
        return;
      }
      this.presenter.selectedCity = city;
      CityRepository.getInstance().loadDomesticCities();
    }
  }
}
