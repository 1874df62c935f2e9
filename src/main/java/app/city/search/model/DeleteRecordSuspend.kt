/*
 * Obtains a HomeSearchApi from ServiceCreator on every call and forwards params to deleteRecord.
 */
package app.city.search.model

import app.net.annotation.ServiceCreator
import app.search.api.HomeSearchApi

object DeleteRecordSuspend {
    suspend operator fun invoke(params: Any) =
        ServiceCreator.getInstance().create(HomeSearchApi::class.java).deleteRecord(params)
}
