package app.home.model

import allfuture.net.api.FutureApi
import app.net.annotation.ServiceCreator

class RecommendBannerContinuation(private val position: Int) {
    /**
     * The banner request depends only on position, fixed when this object is built.
     */
    suspend operator fun invoke() =
            ServiceCreator.getInstance().create(FutureApi::class.java).getRecommendBanner(position)
}
