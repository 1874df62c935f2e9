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

import d.d.a.e;

import l1.g0;
import l1.m0.a;
import l1.m0.l;

import p0.w.d_2;

/**
 * Each entry pairs a base URL with a netType. The paths below are resolved against whichever entry
 * is selected.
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
    // Keep every path exactly as written, including the "/y/" or "/n/" segment and its spelling.
    // Each method takes its continuation as the last parameter and returns Object.
    @l("/api/m/future/social/circle/w1/y/save")
    Object saveCircle(@a SocialPublishRequest params, d_2<? super g0<NetBaseBean<SocialPost>>> continuation);

    @l("/api/m/future/social/comment/w1/y/sendComment")
    Object sendComment(@a Object param, d_2<? super g0<NetBaseBean<Comment>>> continuation);

    // Both delete calls send an e body and get NetBaseBean<Void> back, so only the envelope
    // carries the result.
    @l("/api/m/future/social/comment/v1/y/deleteCommend")
    Object deleteComment(@a e param, d_2<? super g0<NetBaseBean<Void>>> continuation);

    @l("/api/m/future/social/comment/v1/n/list")
    Object listComments(@a CommentRequest param, d_2<? super g0<NetBaseBean<CommentListResponse>>> continuation);

    @l("/api/m/future/social/comment/v1/n/detail")
    Object commentDetail(@a ReplyCommentRequest param, d_2<? super g0<NetBaseBean<CommentPage>>> continuation);

    @l("/api/m/future/social/circle/v1/y/delete")
    Object deleteCircle(@a e param, d_2<? super g0<NetBaseBean<Void>>> continuation);
}
