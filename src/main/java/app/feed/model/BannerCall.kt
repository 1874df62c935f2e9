package app.feed.model

import app.feed.api.FutureApi
import app.net.annotation.ServiceCreator
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Banner
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import retrofit2.Response

class BannerCall(private val bannerKey: String) {

    suspend fun call(): Response<NetBaseBean<List<Banner>>> {
        // Untyped result; DalvaRenFeedViewModel casts it to a List of banner entries.
        return ServiceCreator.getInstance().create(FutureApi::class.java)
            .getBoardList(bannerKey)
    }

}
