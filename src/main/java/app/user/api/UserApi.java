/*
 * Declares the user-side HTTP endpoints as a Retrofit service interface, covering profiles,
 * follows, reward tasks and sign-in, news feeds, notices, activity sign-up history and child info.
 * Each method is the Java view of a Kotlin suspend function, so it returns Object and takes a
 * Continuation as its last parameter, and Kotlin callers simply suspend until the Response
 * arrives. Every reply is typed as a Response wrapping NetBaseBean<T>, and list endpoints wrap
 * their items in PageData<T>. The methods share no state and need no call order, since each builds
 * one request from its own annotations and arguments. Paging is sent as page and size query
 * parameters, except for the reward change record, which puts both into the path, so page 2 with
 * size 20 requests /api/m/future/user/reward/v1/y/change/record/2/20.
 */
package app.user.api;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;
import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;

import app.user.bean.ActivityInfo;
import app.user.bean.ChildInfo;
import app.user.bean.FollowRelation;
import app.user.bean.GuessInfo;
import app.user.bean.MessageCounter;
import app.user.bean.MessageItem;
import app.user.bean.NewsItem;
import app.user.bean.RedPacketSwitch;
import app.user.bean.RewardResult;
import app.user.bean.TaskCenter;
import app.user.bean.TaskRewardResult;
import app.user.bean.UserProfile;
import app.scene.model.GoldenChannelGroups;
import app.allfuture.common.paging.PageData;
import app.net.annotation.NetConfig;
import app.net.annotation.NetConfigs;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

/**
 * Lists two base hosts, each tagged with a netType label of preview or release, and the annotation
 * holds only these pairs. Every path below begins with a slash, so Retrofit resolves it against
 * the root of whichever base URL the service was built with and drops any path segment that base
 * might carry. Request bodies are typed as plain Object, so any value the configured converter can
 * serialize is accepted and nothing here checks its shape. A null Long userId is left out of the
 * query string, as Retrofit does for null query arguments, while int page and size values are
 * always sent. Endpoints typed NetBaseBean<Void> give back no payload type, so callers can read
 * only the envelope and the HTTP status. For a path argument such as reward action type 3, the
 * {type} segment becomes 3 in the request URL.
 */
@NetConfigs(
        {@NetConfig(
                baseUrl = "https://staging.host.example",
                netType = "preview"
        ), @NetConfig(
                baseUrl = "https://prod.host.example",
                netType = "release"
        )})
public interface UserApi {
        /**
         * 获取渠道列表
         */
        @GET("/api/m/future/v2/n/user/channel/list")
        Object getChannelList(@Query("userId") Long userId,
                              Continuation<? super Response<NetBaseBean<GoldenChannelGroups>>> continuation);

        /**
         * 获取点赞人员列表
         */
        @POST("/api/m/future/user/v1/y/likeUsers/list")
        Object getLikeUsers(@Body Object request,
                            Continuation<? super Response<NetBaseBean<PageData<UserProfile>>>> continuation);

        /**
         * 赏金动作提交
         */
        @POST("/api/m/future/user/reward/v1/y/action/submit/{type}")
        Object submitRewardAction(@Path("type") int types,
                                  @Body Object optActionRequest,
                                  Continuation<? super Response<NetBaseBean<RewardResult>>> continuation);

        /**
         * 关注操作
         */
        @POST("/api/m/future/v2/y/user/follow/save")
        Object saveFollow(@Body Object followRequest,
                          Continuation<? super Response<NetBaseBean<Void>>> continuation);

        /**
         * 赏金任务提交
         */
        @POST("/api/m/future/user/reward/v1/y/task/{id}")
        Object submitRewardTask(@Path("id") int id,
                                @Body Object request,
                                Continuation<? super Response<NetBaseBean<TaskRewardResult>>> continuation);

        /**
         * 用户动态列表
         */
        @GET("/api/m/future/user/news/v1/y/list")
        Object getUserNews(@Query("page") int page,
                           @Query("size") int size,
                           @Query("userId") Long userId,
                           Continuation<? super Response<NetBaseBean<PageData<NewsItem>>>> continuation);

        /**
         * 获取小红包设置
         */
        @GET("/api/m/future/redPacket/n/masterInfo")
        Object getRedPacketMaster(Continuation<? super Response<NetBaseBean<RedPacketSwitch>>> continuation);

        /**
         * 提醒列表
         */
        @GET("/api/m/future/user/v1/y/msg/notice/list")
        Object getNoticeList(@Query("page") int page,
                             @Query("size") int size,
                             Continuation<? super Response<NetBaseBean<PageData<MessageItem>>>> continuation);

        /**
         * 删除报名历史
         */
        @POST("/api/m/future/user/activity/v1/n/delete")
        Object deleteActivity(@Body Object deleteRequest,
                              Continuation<? super Response<NetBaseBean<Void>>> continuation);

        /**
         * 历史报名列表
         */
        @GET("/api/m/future/user/activity/v1/n/list")
        Object getActivityList(@Query("page") int page,
                               @Query("size") int size,
                               Continuation<? super Response<NetBaseBean<PageData<ActivityInfo>>>> continuation);

        /**
         * 获取任务中心信息
         */
        @GET("/api/m/future/user/reward/v1/y/task")
        Object getTaskCenter(Continuation<? super Response<NetBaseBean<TaskCenter>>> continuation);

        /**
         * 赏金变更记录
         */
        @GET("/api/m/future/user/reward/v1/y/change/record/{page}/{size}")
        Object getChangeRecords(@Path("page") int page,
                                @Path("size") int size,
                                Continuation<? super Response<NetBaseBean<PageData<GuessInfo>>>> continuation);

        /**
         * 查询孩子信息
         */
        @GET("/api/m/future/v1/child/info/get")
        Object getChildInfo(Continuation<? super Response<NetBaseBean<ChildInfo>>> continuation);

        /**
         * 保存孩子信息
         */
        @POST("/api/m/future/v1/child/info/save")
        Object saveChildInfo(@Body Object childRequest,
                             Continuation<? super Response<NetBaseBean<Boolean>>> continuation);


        /**
         * 获取用户信息
         */
        @GET("/api/m/future/v1/y/user/info/query")
        Object getUserInfo(@Query("userId") Long userId,
                           Continuation<? super Response<NetBaseBean<UserInfo>>> continuation);

        /**
         * 更新用户信息
         */
        @POST("/api/m/future/v1/y/user/info/update")
        Object updateUserInfo(@Body Object param,
                              Continuation<? super Response<NetBaseBean<Void>>> continuation);


        /**
         * 获取粉丝或者关注列表
         */
        @POST("/api/m/future/v2/y/user/follow/list")
        Object getFollowList(@Body Object op,
                             Continuation<? super Response<NetBaseBean<PageData<FollowRelation>>>> continuation);

        /**
         * 获取消息中心红点
         */
        @GET("/api/m/future/user/v1/y/msg/red/dot")
        Object getRedDot(Continuation<? super Response<NetBaseBean<MessageCounter>>> continuation);

        /**
         * 普通新闻
         */
        @GET("/api/m/future/user/v1/y/news/list")
        Object getNewsList(@Query("page") int page, @Query("size") int size, Continuation<? super Response<NetBaseBean<PageData<NewsItem>>>> continuation);

        /**
         * 消息中心提醒计数接口
         */
        @GET("/api/m/future/user/v1/y/msg/notice/count")
        Object getNoticeCount(Continuation<? super Response<NetBaseBean<Long>>> continuation);

}
