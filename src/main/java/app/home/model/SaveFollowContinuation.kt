/*
 * Wraps saveUserFollow as a suspend function value; value is typed Any and handed to the API
 * without checks.
 */
package app.home.model

import allfuture.net.api.FutureApi
import app.net.annotation.ServiceCreator
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import retrofit2.Response

class SaveFollowContinuation(private val value: Any) : suspend () -> Response<NetBaseBean<Void>> {
    override suspend operator fun invoke() =
            ServiceCreator.getInstance().create(FutureApi::class.java).saveUserFollow(value)
}
