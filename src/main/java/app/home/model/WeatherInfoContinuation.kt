/*
 * Wraps queryWeather for one city id as a suspend function value; the response body holds a list
 * of WeatherInfo entries.
 */
package app.home.model

import allfuture.net.api.FutureApi
import app.net.annotation.ServiceCreator
import app.scene.model.WeatherInfo
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import retrofit2.Response

class WeatherInfoContinuation(private val cityId: Int) : suspend () -> Response<NetBaseBean<List<WeatherInfo>>> {
    override suspend operator fun invoke() =
            ServiceCreator.getInstance().create(FutureApi::class.java).queryWeather(cityId)
}
