/*
 * Retrofit service that declares the feed, circle, vote, bet and action-report endpoints as Kotlin
 * suspend functions written in Java form. Each method takes a trailing Continuation and returns
 * Object, and every response body is a Response wrapping a NetBaseBean envelope. Two methods take
 * their endpoint as a @Url argument, so the caller chooses the path; the rest use fixed paths.
 */
package app.social.feed.api;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;
import com.brimemex.future.marble.moudle.allFuture.common.bean.VoteInfo;

import app.allfuture.common.paging.GuessBet;
import app.allfuture.common.paging.PageData;
import app.allfuture.common.paging.SocialAction;
import app.allfuture.common.paging.VoteSelection;
import app.net.annotation.NetConfig;
import app.net.annotation.NetConfigs;
import app.social.feed.model.BetResult;
import app.user.bean.CircleInfo;
import app.social.feed.model.FeedRequest;
import app.social.feed.model.SocialFeedInfo;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Two base URLs keyed by netType, one for preview and one for release; the fixed paths below start
 * with a slash, so Retrofit resolves them from the host root of whichever base is in use.
 */
@NetConfigs(value = {
        @NetConfig(baseUrl = "https://preview.feed.example", netType = "preview"),
        @NetConfig(baseUrl = "https://feed.example", netType = "release")
})
public interface SocialFeedApi {

    // No fixed path here: the url argument selects the endpoint, and the FeedRequest is sent as
    // the request body.
    @POST
    Object fetchFeedPage(@Url String url, @Body FeedRequest feedRequest, Continuation<? super Response<NetBaseBean<PageData<SocialFeedInfo>>>> cb);

    //查询热门圈子
    @GET("/api/m/future/social/circle/v1/n/hot/circle/list")
    Object fetchHotCircles(Continuation<? super Response<NetBaseBean<List<CircleInfo>>>> cb);

    //查询推荐圈子
    @GET("/api/future/social/recommend/w1/n/hot/circle/list")
    Object fetchRecommendCircles(@Query("identity") String identity, Continuation<? super Response<NetBaseBean<List<CircleInfo>>>> cb);

    @POST("/api/m/future/social/vote/v1/y/vote/poll")
    Object submitVote(@Body VoteSelection selection, Continuation<? super Response<NetBaseBean<VoteInfo>>> cb);

    @POST("/api/m/future/social/guess/v1/n/bet")
    Object placeBet(@Body GuessBet guessBet, Continuation<? super Response<NetBaseBean<BetResult>>> cb);

    @GET("/api/m/future/social/guess/v1/n/gold/option/list")
    Object fetchGoldOptions(Continuation<? super Response<NetBaseBean<List<Integer>>>> cb);

    // Like fetchFeedPage, the endpoint comes from the caller; the body is a SocialAction and the
    // result is a single Integer inside the envelope.
    @POST
    Object reportAction(@Url String url, @Body SocialAction socialAction, Continuation<? super Response<NetBaseBean<Integer>>> cb);
}
