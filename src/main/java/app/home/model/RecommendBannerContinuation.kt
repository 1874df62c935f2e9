/*
 * Wraps getRecommendBanner for one position as a suspend function value; the position is fixed at
 * construction and sent again on each invoke.
 */
package app.home.model

import allfuture.net.api.FutureApi
import app.net.annotation.ServiceCreator
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.RecommendBanner
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import retrofit2.Response

class RecommendBannerContinuation(private val position: Int) : suspend () -> Response<NetBaseBean<RecommendBanner>> {
    override suspend operator fun invoke() =
            ServiceCreator.getInstance().create(FutureApi::class.java).getRecommendBanner(position)
}
