/*
 * Obtains a HomeSearchApi on every call and forwards params to saveRecord.
 */
package app.city.search.model

import app.net.annotation.ServiceCreator
import app.search.api.HomeSearchApi

object SaveRecordSuspend {
    suspend operator fun invoke(params: Any) =
        ServiceCreator.getInstance().create(HomeSearchApi::class.java).saveRecord(params)
}
