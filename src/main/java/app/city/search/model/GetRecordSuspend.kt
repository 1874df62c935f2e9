/*
 * Obtains a HomeSearchApi on every call and forwards params to queryRecord.
 */
package app.city.search.model

import app.net.annotation.ServiceCreator
import app.search.api.HomeSearchApi

object GetRecordSuspend {
    suspend operator fun invoke(params: Any) =
        ServiceCreator.getInstance().create(HomeSearchApi::class.java).queryRecord(params)
}
