/*
 * Publishes a new circle post from a SocialPublishRequest through CircleCommentApi.saveCircle, and
 * wraps that call as a suspend block whose response carries the created SocialPost.
 */
package app.comment

import app.allfuture.comment.model.SocialPublishRequest
import app.allfuture.comment.model.SocialPost
import app.net.annotation.ServiceCreator
import circle.api.CircleCommentApi
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import retrofit2.Response

suspend fun postCircle(post: SocialPublishRequest) = run {
    ServiceCreator.getInstance().create(CircleCommentApi::class.java).saveCircle(post)
}

/** The request as the block ApiRepository.apiRequest runs. */
class PostCircleContinuation(private val param: SocialPublishRequest) : suspend () -> Response<NetBaseBean<SocialPost>> {
    /**
     * The stored request is passed on unchanged, so each invoke sends it again.
     */
    override suspend fun invoke() = postCircle(param)
}
