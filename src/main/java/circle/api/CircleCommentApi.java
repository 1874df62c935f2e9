/*
 * Declares Retrofit suspend endpoints for circle posts and their comments: saving and deleting a
 * circle, and sending, deleting, listing and viewing comment details. Each call returns an HTTP
 * Response wrapping a NetBaseBean, with Void data for deletions.
 */
package circle.api;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

import app.allfuture.comment.model.Comment;
import app.allfuture.comment.model.CommentListResponse;
import app.allfuture.comment.model.CommentPage;
import app.allfuture.comment.model.CommentRequest;
import app.allfuture.comment.model.ReplyCommentRequest;
import app.allfuture.comment.model.SocialPost;
import app.allfuture.comment.model.SocialPublishRequest;
import app.net.annotation.NetConfig;
import app.net.annotation.NetConfigs;

import com.alibaba.fastjson.JSONObject;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

/**
 * Pairs a base URL with each of two net types, preview and release, for this interface.
 */
@NetConfigs({
        @NetConfig(
                baseUrl = "https://preview.service.example",
                netType = "preview"
        ),
        @NetConfig(
                baseUrl = "https://service.example",
                netType = "release"
        )
})
public interface CircleCommentApi {
    @POST("/api/m/future/social/circle/w1/y/save")
    Object saveCircle(@Body SocialPublishRequest params, Continuation<? super Response<NetBaseBean<SocialPost>>> continuation);

    // The body is typed Object, so any value the converter can serialize is accepted.
    @POST("/api/m/future/social/comment/w1/y/sendComment")
    Object sendComment(@Body Object param, Continuation<? super Response<NetBaseBean<Comment>>> continuation);

    // The caller builds the JSON body; only the wrapper's status is meaningful in the reply.
    @POST("/api/m/future/social/comment/v1/y/deleteCommend")
    Object deleteComment(@Body JSONObject param, Continuation<? super Response<NetBaseBean<Void>>> continuation);

    @POST("/api/m/future/social/comment/v1/n/list")
    Object listComments(@Body CommentRequest param, Continuation<? super Response<NetBaseBean<CommentListResponse>>> continuation);

    // Takes a reply request and returns one page of comments.
    @POST("/api/m/future/social/comment/v1/n/detail")
    Object commentDetail(@Body ReplyCommentRequest param, Continuation<? super Response<NetBaseBean<CommentPage>>> continuation);

    // Like comment deletion, this takes a caller-built JSON body and returns no data.
    @POST("/api/m/future/social/circle/v1/y/delete")
    Object deleteCircle(@Body JSONObject param, Continuation<? super Response<NetBaseBean<Void>>> continuation);
}
