package app.home.model

import allfuture.net.api.FutureApi
import app.net.annotation.ServiceCreator

class WeatherInfoContinuation(private val cityId: Int) {
    /**
     * Weather is queried for the cityId fixed at construction, on every invocation.
     */
    suspend operator fun invoke() =
            ServiceCreator.getInstance().create(FutureApi::class.java).queryWeather(cityId)
}
