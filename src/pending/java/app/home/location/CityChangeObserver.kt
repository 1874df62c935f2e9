/*
 * Casts each emitted value to a nullable CityInfo, stores it in HomeDataManager.cityInfo, then
 * passes it to cityInfoLiveData.j.
 */
package app.home.location

import androidx.lifecycle.Observer
import app.common.manager.HomeDataManager
import app.home.location.model.bean.CityInfo

object CityChangeObserver: Observer<Any> {
    public override fun onChanged(o: Any?) {
        val city = o as CityInfo?
        HomeDataManager.cityInfo = city
        HomeDataManager.cityInfoLiveData.j(city)
    }
}
