package com.brimemex.future.marble.moudle.allFuture.common.h5

import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.fastjson.JSONObject
import com.gartanex.future.marble.R
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity
import com.brimemex.future.marble.moudle.allFuture.common.activity.MediaWatchActivity
import com.brimemex.future.marble.moudle.allFuture.common.comment.CommentDetailActivity
import com.brimemex.future.marble.moudle.allFuture.common.comment.PostCommentActivity
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis
import com.brimemex.future.marble.moudle.allFuture.community.widget.CardContentView
import com.brimemex.future.marble.moudle.allFuture.login.WanMeiLoginActivity
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItemEx
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler
import app.mine.UserManager
import app.adapter.diff.CommentListAdapter
import app.adapter.diff.MultiTypeAdapter
import app.allfuture.comment.model.Comment
import app.allfuture.comment.model.CommentListResponse
import app.allfuture.comment.model.CommentRequest
import app.allfuture.common.paging.ImageInfo
import app.allfuture.common.paging.MediaItem
import app.allfuture.common.paging.SocialAction
import app.allfuture.common.paging.VideoInfo
import app.allfuture.mine.published.PublishedActivityViewModel
import allfuture.profile.dialog.CompleteInfoDialog
import app.article.ArticleView
import app.article.PopupDismissListener as BubbleDismiss
import app.article.CommentMenuListener as BubbleItemClick
import app.article.H5ShareBridge
import app.browse.image.BrowseImageBuilder
import app.comment.CommentDraft
import app.comment.CommentPayload
import app.comment.CommentSubmitter
import app.comment.CommentViewModel
import app.comment.ShortCommentDialog
import app.comment.reply.ArticlePresenter
import app.comment.reply.CommentBaseAdapter as BaseCommentAdapter
import app.article.CommentShowAdapter
import app.community.viewmodel.SocialBehaviorViewModel
import app.lifecycle.ActivityStack as MyActivityManager
import app.page.Analytics as AnalysisManager
import app.page.JsonPair
import app.popup.bubble.BubblePopupWindow
import app.remind.RemindManager
import app.remind.RemindViewModel
import app.util.ResourceUtils as ResUtils
import app.webview.bean.PostParams
import app.common.adapter.BaseQuickAdapter
import app.common.adapter.listener.ItemClickListener
import app.social.feed.model.SocialFeedInfo
import app.extension.getH5PageName
import app.util6.CommonUtils
import java.util.ArrayList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.allfuture.common.paging.ItemPage as RemindParam
import app.page.Analytics as ReportManager
import app.page.JsonPair as ReportParam
import app.base.fragment.ActivityHost
import app.page.Analytics as AnalysisReporter
import app.param.ParamMap
import android.widget.TextView
import app.adapter.diff.CommentListAdapter as SectionView
import app.article.CommentExposureAdapter as HotCommentListAdapter
import app.util.ResourceUtils as ResUtil
import com.brimemex.future.marble.moudle.allFuture.common.comment.ugc.PostActivityActivity
import app.recycler.adapter.DividerItemDecoration as DividerDecoration
import app.adapter.diff.CommentListAdapter as LayoutItem
import app.param.ParamMap as JsonMap
import app.comment.ShortCommentDialog as CommentDialog
import app.allfuture.comment.model.CommentListResponse as CommentData
import app.allfuture.comment.model.Comment as CommentItem
import app.page.Analytics as Reporter
import app.allfuture.common.paging.SocialAction as SocialActionRequest
import app.base.fragment.ActivityHost as ActivityStarter
import com.brimemex.future.marble.moudle.allFuture.common.myview.MyLinearLayoutManager
import kotlinx.android.synthetic.main.activity_all_future_h5_article.*
import com.bumptech.glide.Glide as ImageLoader
import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.viewModelScope
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment
import com.brimemex.future.marble.moudle.allFuture.common.myview.CustomRefreshLayout
import app.allfuture.common.paging.ItemPage
import app.allfuture.common.paging.RemindBase
import app.allfuture.common.paging.RemindDetail
import app.comment.PostCommentResultData
import app.comment.reply.CommentBaseAdapter
import app.comment.reply.CommentListAdapter as NormalCommentAdapter
import app.collection.CollectionUtils
import app.model.Task
import app.page.Analytics
import app.util.ResourceUtils
import app.util4.AppUtils2.scrollToTopPosition

import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import com.brimemex.future.marble.moudle.allFuture.share.post.PostCreateActivity
import java.lang.Void as CommentPresenter
import app.page.Analytics as ReportUtil
import app.share.DefaultShareListener
import app.share.ShareAction
import app.share.ShareActionEntry
import app.share.ShareCompletionCallback
import app.share.SharePlatform
import app.share.SharePopupBuilder
import app.share.popup.base.CreatePosterChannel
import app.share.popup.base.ShareChannel
import app.report.type.ReportModule
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSON
import app.util.StringUtils
import app.concert.viewmodel.EmptyViewModel
import app.webview.callback.WebPageFragment
import app.toast.ToastUtils
import app.graphics.TintUtils
import java.util.regex.Pattern
import android.content.Intent
import android.widget.LinearLayout
import app.comment.PostCommentFragment
import app.article.CommentOpenListener
import app.future.view.TopSpacingDecoration

import app.model.Item as CommentEvent

import app.article.ArticleEditClickListener
import app.article.LoadMoreListener
import app.article.TitleBarClickListener
import app.util.ResourceUtils as DensityUtils
import app.adapter.diff.CommentListAdapter as LayoutAdapter
import com.gartanex.future.marble.R as AllFutureR
import com.brimemex.future.marble.moudle.allFuture.template.detailpage.DetailHeaderFragment
import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator
import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter
import org.greenrobot.eventbus.Subscribe
import android.content.Context
import androidx.lifecycle.Lifecycle
import app.city.location.LocationManager2 as LocationManager
import java.lang.Void as ArticleHelper
import java.lang.Void as PanelAdapter
import java.lang.Void as PanelItem
import app.remind2.RemindListener
import app.remind2.RemindTimeDialog
import app.user.bean.FollowRequestHolder
import app.util4.AppUtils2
import allfuture.profile.dialog.DateTimePickerDialog
import com.brimemex.future.marble.moudle.allFuture.template.checkFeedDetailTemplate
import app.url.BaseUrlManager





class AllFutureH5ArticleActivity : FutureSupportActivity(), H5ShareBridge.ShareHost, ActivityHost, ArticleView {
    companion object {
        /**
         * Shortcut for opening a URL with no item JSON; the three-argument overload then stores a
         * null intent_param_1, which initView only reads when the detail header is shown.
         */
        @JvmStatic
        fun actionStart(starter: ActivityStarter, url: String) {
            actionStart(starter, url, null)
        }
        /**
         * onActivityResult compares the request code with the literal 17, which equals this value,
         * and reloads the web page when they match.
         */
        private val OPEN_GUESS_REQUEST = 17

        /**
         * Picks the page by pageType. Board lists open here, while collections, top boards and
         * red-packet pages open AllFutureH5Activity. Every other type becomes the URL path of a
         * detail page opened here. For topBoard the id is passed both as board id and as category
         * id, with the selected location's id as region; redPacket and redPacketIncome use
         * pageType itself as the path and hide the navigation bar.
         */
        @JvmStatic
        fun actionStart(starter: ActivityHost, id: Long, pageType: String, channelType: String?, isAnchorComment: Int, auditStatus: String?) {
            when (pageType) {
                "board" -> actionStartList(starter.context, channelType, id)
                "boardCollection" -> actionStartCollection(starter.context, id, channelType)
                "topBoard" -> actionStartTopCollection(starter.context, id, channelType, id.toString(), LocationManager.getInstance().selectedLocation.id.toString())
                "redPacket", "redPacketIncome" -> actionStartWithoutArticle(starter.context, pageType, false)
                else -> actionStartDetailAnchor(starter.context, pageType, channelType, id, isAnchorComment, auditStatus)
            }
        }

        /**
         * Starts this activity with the URL and an optional item JSON under intent_param_1, going
         * through the starter's startActivity rather than a Context. No intent_param_3 is set, so
         * initView shows no detail header for pages opened this way.
         */
        @JvmStatic
        fun actionStart(starter: ActivityHost, url: String, s: String?) {
            val intent = Intent(starter.context, AllFutureH5ArticleActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("intent_param_1", s)
            starter.startActivity(intent)
        }

        /**
         * Opens a board collection in AllFutureH5Activity with its toolbar hidden. A null
         * channelType is written into the string template as the text null: for id 7 and
         * channelType null the URL ends in
         * "/boardCollection?id=7&type=COLLECTION&channelType=null".
         */
        @JvmStatic
        fun actionStartCollection(context: Context, id: Long, channelType: String?) {
            val intent = Intent(context, AllFutureH5Activity::class.java)
            intent.putExtra("url", "${BaseUrlManager.getInstance().baseUrl()}/boardCollection?id=$id&type=COLLECTION&channelType=$channelType")
            intent.putExtra("showToolbar", false)
            context.startActivity(intent)
        }

        /**
         * Builds a /detail URL and opens it here. For id 42, isAnchorComment 1, type circle and no
         * audit status the URL is base + "/detail?id=42&isAnchorComment=1&type=circle"; because
         * that path holds none of expert, guess, circle or vote, initView treats it as an activity
         * page. The id always goes to intent_param_2, but the header flag intent_param_3 is set
         * only when checkFeedDetailTemplate accepts s2.
         */
        @JvmStatic
        fun actionStartDetailWithInfo(context: Context, id: Long, s: String?, s2: String?, isAnchorComment: Int, auditStatus: String?) {
            val intent = Intent(context, AllFutureH5ArticleActivity::class.java).also {
                var url = BaseUrlManager.getInstance().baseUrl() + "/detail?id=" + id + "&isAnchorComment=" + isAnchorComment
                if (s2 != null) {
                    url += "&type=" + s2
                }
                // auditStatus becomes the auditStatus query parameter; initView reads WAIT or
                // REJECT from it to show the audit bar and to stop comment loading.
                if (auditStatus != null) {
                    url += "&auditStatus=" + auditStatus
                }
                it.putExtra("url", url)
                s?.let { t ->
                    it.putExtra("intent_param_1", t)
                }
                it.putExtra("intent_param_2", id)
                if (checkFeedDetailTemplate(s2)) {
                    it.putExtra("intent_param_3", true)
                }
            }
            context.startActivity(intent)
        }

        /** The name the feed's card taps open the page by (FeedItemClickListener, FeedClickListener). */
        @JvmStatic
        fun launch(context: Context, id: Long, s: String?, s2: String?, isAnchorComment: Int, auditStatus: String?) =
            actionStartDetailWithInfo(context, id, s, s2, isAnchorComment, auditStatus)

        /**
         * Works like actionStartDetailWithInfo except that pageType becomes the URL path, so
         * initView derives the page type from it: "circle" with id 42 gives
         * "/circle?id=42&isAnchorComment=0" and a circle page. No item JSON is passed, so a detail
         * header, when the template check enables it, loads with a null feed item.
         */
        @JvmStatic
        fun actionStartDetailAnchor(
context: Context, pageType: String, channelType: String?, id: Long, isAnchorComment: Int, auditStatus: String?) {
            val intent = Intent(context, AllFutureH5ArticleActivity::class.java).also {
                var url = BaseUrlManager.getInstance().baseUrl() + "/" + pageType + "?id=" + id + "&isAnchorComment=" + isAnchorComment
                if (channelType != null) {
                    url += "&type=" + channelType
                }
                if (auditStatus != null) {
                    url += "&auditStatus=" + auditStatus
                }
                it.putExtra("url", url)
                if (checkFeedDetailTemplate(channelType)) {
                    it.putExtra("intent_param_2", id)
                    it.putExtra("intent_param_3", true)
                }
            }
            context.startActivity(intent)
        }

        /**
         * Opens a board list here. The "/list?" marker makes initView set isBoard and pageType
         * boardlist, which turns off comment requests and load-more.
         */
        @JvmStatic
        fun actionStartList(context: Context, type: String?, boardId: Long, index: Int = 0) {
            val intent = Intent(context, AllFutureH5ArticleActivity::class.java)
            intent.putExtra("url", "${BaseUrlManager.getInstance().baseUrl()}/list?id=$boardId&type=$type")
            context.startActivity(intent)
        }

        @JvmStatic
        fun actionStartTopCollection(context: Context, boardId: Long, type: String?, categoryId: String?, regionId: String?) {
            val intent = Intent(context, AllFutureH5Activity::class.java)
            val builder = StringBuilder()
            // StringBuilder writes null arguments as "null". When called from actionStart with
            // board id 5, this gives "/topBoard?id=5&categoryId=5&regionId=...".
            builder.append(BaseUrlManager.getInstance().baseUrl())
                    .append("/topBoard?id=")
                    .append(boardId)
                    .append("&categoryId=")
                    .append(categoryId)
                    .append("&regionId=")
                    .append(regionId)
                    .append("&channelType=")
                    .append(type)
            intent.putExtra("url", builder.toString())
            intent.putExtra("showToolbar", false)
            context.startActivity(intent)
        }

        /**
         * Opens any path under the base URL in AllFutureH5Activity; showNavigationBar is stored as
         * the showToolbar extra.
         */
        @JvmStatic
        fun actionStartWithoutArticle(context: Context, path: String, showNavigationBar: Boolean) {
            val intent = Intent(context, AllFutureH5Activity::class.java)
            intent.putExtra("url", BaseUrlManager.getInstance().baseUrl() + "/" + path)
            intent.putExtra("showToolbar", showNavigationBar)
            context.startActivity(intent)
        }

    }
    /**
     * Saves and removes reminders; its remindTimeInfo and saveFailure LiveData answer a pending
     * callback through the observers in initData.
     */
    lateinit var remindViewModel: RemindViewModel
    /**
     * Created in initView. showRemindDialog asks it for an item's remind times, and the first
     * value of its answer decides whether those times are used directly.
     */
    lateinit var contentPresenter: RemindManager
    /**
     * Set to true before the date picker opens for a YEAR_LONG item and back to false by
     * submitRemind. Together with hasPendingRefresh it gates the remind-time dialog reports. In
     * initNormalComments it decides whether the web view's height changes are tracked.
     */
    var isCommentsShown: Boolean = false
    /**
     * True while a remind time dialog opened by showRemindDialog is pending. It is cleared when
     * that dialog is cancelled or when remind times were resolved without the dialog.
     */
    var hasPendingRefresh: Boolean = false

    /**
     * Set by the remind time dialog's confirm and cleared by its cancel; while true, the reporting
     * helpers also send the dialog's itemclick event.
     */
    var isFeedLoaded = false
    /**
     * The activity item parsed from the content in setParams on activity pages; it stays null on
     * other pages and before setParams runs.
     */
    var activityItem: FeedItemEx? = null
    /**
     * The social feed item parsed in setParams on non-activity pages; likes, share counts and
     * ownership checks read it.
     */
    var communityFeedItem: SocialFeedInfo? = null
    /**
     * The latest comment response. updateCommentCount changes its counters in place and
     * dereferences it with !!, so a response must have arrived before any count is updated.
     */
    var commentData: CommentListResponse? = null
    /**
     * The top bar's second right image, set in setParams for the owner of an activity;
     * makeTopbarTransparent and restoreTopbarStyle tint it along with the other top bar icons.
     */
    var headerShadeImage: ImageView? = null
    /**
     * Read from content.inverseColor in setParams, false when missing. While the top bar is
     * transparent it tints icons black instead of white, and onCommentPosted uses it to choose
     * scroll position 2 over 1.
     */
    var inverseColor: Boolean = false
    /**
     * When true, the delayed scroll to the comments after a response or a load error is skipped.
     */
    var isRefreshDisabled: Boolean = false
    var feedItem: FeedItem? = null
    /**
     * Callback handed to showRemindDialog or showSpecialDialog. The reminder observers in initData
     * invoke it once with a JSON string and then clear it: {"flag":1,"content":{"list":...}} on
     * remind time info, or {"flag":0} on a save failure.
     */
    var pendingCallback: ((Any) -> Unit)? = null
    /**
     * Set by setDuration; the next comments response then adds a fresh all-comments section and
     * clears the flag.
     */
    var isRefreshing: Boolean = false
    /**
     * Status bar height in pixels from initView; it is subtracted together with 44dp from comment
     * scroll offsets so the comments land below the top bar.
     */
    var headerOffset: Int = 0
    /**
     * Set by onShareRequested; showShareDialog dereferences it with !!, so the page must have sent
     * its share parameters before the share sheet opens.
     */
    var shareData: PostParams? = null
    /**
     * Found by id in initView; pages are loaded, reloaded and sent scripts through it.
     */
    lateinit var webFragment: AllFutureWebFragment

    private lateinit var listAdapter: CommentListAdapter
    /**
     * Section adapter for hot comments, created in initHotComments only when a response has hot
     * comments. updateCommentCount(true, ...) reads its header, so it must exist before any hot
     * count changes.
     */
    private lateinit var hotCommentAdapter: CommentListAdapter
    /**
     * Section adapter for all comments. The first comments response adds it after the web section,
     * and so does the first response after setDuration.
     */
    lateinit var normalCommentAdapter: CommentListAdapter
    /**
     * Adapter of the all-comments RecyclerView, a CommentShowAdapter created in
     * initNormalComments; normalComments is the list it shows.
     */
    var commentAdapter: ArticlePresenter? = null
    /**
     * Adapter of the hot-comments RecyclerView; childClickListener compares adapters with it by
     * identity to tell which list an event came from.
     */
    private var commentAdapter2 : NormalCommentAdapter? = null
    private val multiTypeAdapter = MultiTypeAdapter()
    /**
     * Obtained in initData. It loads, posts and deletes comments, and its results are observed
     * there.
     */
    lateinit var commentViewModel: CommentViewModel
    lateinit var socialViewModel: SocialBehaviorViewModel
    lateinit var activityViewModel: PublishedActivityViewModel

    //评论
    lateinit var shortCommentDialog: ShortCommentDialog
    /**
     * Passed to every ShortCommentDialog. postComment, postReply and editComment open
     * PostCommentActivity. Each gives pageTypeCode as the entrance only when there is no root
     * comment, and passes the feed author's id as target, or 0 when the feed item or its author is
     * missing.
     */
    private val commentSubmitter = object : CommentSubmitter {
        override fun postComment(socialId: Long, socialType: String, content: String?, commentBean: Comment?) {
            PostCommentActivity.start(this@AllFutureH5ArticleActivity, socialId, socialType, content,
                entrance = if(commentBean==null) pageTypeCode else null, commentRoot = commentBean,
                targetId = communityFeedItem?.authorInfo?.id ?: 0L)
        }

        override fun postReply(socialId: Long, socialType: String, content: String?, commentBean: Comment?) {
            PostCommentActivity.start(this@AllFutureH5ArticleActivity, socialId, socialType, content, 2,
                if(commentBean==null) pageTypeCode else null, commentBean, communityFeedItem?.authorInfo?.id ?: 0L)
        }

        override fun editComment(socialId: Long, socialType: String, content: String?, commentBean: Comment?) {
            PostCommentActivity.start(this@AllFutureH5ArticleActivity, socialId, socialType, content, 1,
                if(commentBean==null) pageTypeCode else null, commentBean, communityFeedItem?.authorInfo?.id ?: 0L)
        }

        // Only a top-level comment on an activity goes to postCircle as a CommentDraft. Every
        // other comment goes to postComment, with a new Comment built for the feed author when
        // item is null, or with the replied comment otherwise. The newComment and circlePosted
        // observers in initData dismiss the loading indicator started here.
        override fun postCommentWithMedia(socialId: Long, socialType: String, text: String?, content: String, media: List<Uri>?, item: Comment?) {
            if(socialType == "activity" && item == null){//外部评论
                val request1 = CommentDraft(socialId, null, pageTypeCode, content).toPublishRequest()
                commentViewModel.postCircle(request1)
            }else{//动态评论
                val comment1 = if (item == null) {//新评论
                    Comment().apply {
                        userInfo = communityFeedItem?.authorInfo
                        this.socialId = socialId
                        this.socialType = socialType
                    }
                } else {//回复评论
                    item
                }
                val payload = CommentPayload(socialId, socialType, comment1, content)
                commentViewModel.postComment(payload)
            }

            CommonUtils.showLoading()
        }
    }
    // 公共评论
    var pageTypeCode: String = "ACTIVITY"
    //《长文页》
    var pageType: String = "activity"
    /**
     * The page URL from the intent, or "" when the extra is missing; setDuration rewrites its id
     * parameter.
     */
    var url: String? = null
    /**
     * The auditStatus query parameter, AGREE when absent. WAIT and REJECT mark the page unapproved
     * in initView, and the value is passed along when the activity is deleted.
     */
    private var agreeCode = "AGREE"
    /**
     * When true, setParams stops right after parsing the item, so the bottom bar controls are
     * never set up, and showShareDialog sends no share report.
     */
    var anonymous: Boolean = false
    //评论
    private val childClickListener = object : ItemClickListener() {
        // Shared by both comment RecyclerViews through addOnItemTouchListener. Event positions
        // index straight into hotComments or normalComments, so each list must match its adapter's
        // data position for position.
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            // The backing list is chosen by adapter identity: the hot list's commentAdapter2 reads
            // hotComments, any other adapter reads normalComments.
            val item = if(adapter == commentAdapter2) hotComments[position] else normalComments[position]
            when (view!!.id) {
                R.id.comment_comment_count -> {
                    CommentDetailActivity.startWithComment(this@AllFutureH5ArticleActivity, socialId, pageType, item)
                }
                // Opens the first video of the comment in the media viewer as a one-item list.
                // When there is no video, all IMAGE entries are collected and the image browser
                // opens with the first one's URL.
                R.id.big_image -> {
                    val contents = item.content
                    // 评论中的第一个视频
                    var video: VideoInfo? = null
                    if (contents != null) {
                        for (editorItem in contents) {
                            if (editorItem.type == "VIDEO") {
                                video = VideoInfo().apply {
                                    url = editorItem.url
                                    width = editorItem.width
                                    height = editorItem.height
                                    thumb = editorItem.thumb
                                    duration = editorItem.duration
                                }
                                break
                            }
                        }
                    }
                    if (video != null) {
                        val media = MediaItem()
                        media.type = "video"
                        media.video = video
                        MediaWatchActivity.actionStart(this@AllFutureH5ArticleActivity, 0, listOf(media))
                    } else {
                        val builder = BrowseImageBuilder(this@AllFutureH5ArticleActivity)
                        var images: ArrayList<ImageInfo>? = null
                        if (contents != null) {
                            for (editorItem in contents) {
                                if (editorItem.type == "IMAGE") {
                                    val list = images ?: ArrayList()
                                    images = list
                                    list.add(ImageInfo().apply {
                                        url = editorItem.url
                                        width = editorItem.width
                                        height = editorItem.height
                                    })
                                }
                            }
                        }
                        // images!! requires at least one IMAGE entry in a comment that has no
                        // video.
                        builder.setUrls(images!![0].url)
                        builder.start()
                    }
                }
                // A signed-out user is sent to login and nothing changes. The request carries the
                // pre-toggle isLike as its operation, and the local state then flips without
                // waiting for the result.
                R.id.icon_like -> {
                    if (!UserManager.getInstance().isLoggedIn) {
                        WanMeiLoginActivity.start(MyActivityManager.getInstance().topActivity)
                        return
                    }
                    socialViewModel.apply {
                        val action = SocialAction().apply {
                            action = "LIKE"
                            operation = item.isLike
                            socialId = item.socialId
                            socialType = item.socialType
                            userId = UserManager.getInstance().userInfoNative.id
                            toUserId = item.userInfo.id
                            targetId = item.id
                            targetType = item.targetType
                        }
                        like(item, action)
                    }

                    item.isLike = !item.isLike
                    // Example: a liked comment with likeNum 3 becomes unliked with 2. Unliking
                    // with likeNum 0 keeps 0, so the count never goes negative.
                    item.likeNum = if(item.isLike) item.likeNum + 1 else if(item.likeNum <= 0) 0 else item.likeNum - 1
                    adapter!!.notifyItemChanged(position)
                    // 同步另一个列表中同一条评论的点赞状态
                    val oppositeAdapter: BaseCommentAdapter? = if(adapter == commentAdapter2) commentAdapter else commentAdapter2
                    val like_count_target_index1 = oppositeAdapter?.data?.indexOfFirst { item.id == it.id }
                    if (like_count_target_index1 != null && like_count_target_index1 >= 0) {
                        oppositeAdapter?.data?.get(like_count_target_index1)?.likeNum = item.likeNum
                        oppositeAdapter?.data?.get(like_count_target_index1)?.isLike = item.isLike
                        oppositeAdapter?.notifyItemChanged(like_count_target_index1)
                    }
                }
                // Opens the commenter's profile link, then reports a comment headclick with
                // position, authorID and commentID.
                R.id.iv_avatar -> {
                    SchemeHandler.getInstance().handleLink(
                        item.userInfo.action,
                        true,
                        22
                    )
                    val pairs = arrayOf(
                        JsonPair("position", getH5PageName(item)),

                        JsonPair("authorID", item.userInfo.id.toString()),
                        JsonPair("commentID", item.id.toString())
                    )
                    val analysis = Analysis("comment", "headclick")
                    val params = JSONObject()
                    for (pair in pairs) {
                        params[pair.key] = pair.value
                    }
                    analysis.param = params
                    AnalysisManager.report(analysis)
                }
            }
        }

        // Tapping a comment whose card text is cut off opens its detail page; otherwise the tap
        // opens the reply dialog for that comment. getViewByPosition must find cardContentView in
        // the item, since the cast is not nullable.
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            val cardContentView = adapter!!.getViewByPosition(position, R.id.cardContentView) as CardContentView
            val item = if(adapter == commentAdapter2) hotComments[position] else normalComments[position]
            if(cardContentView.ellipsized){
                CommentDetailActivity.startWithComment(this@AllFutureH5ArticleActivity, socialId, pageType, item)
            }else{
                // 资料未完善且未提示过时，先弹出完善资料弹窗
                if(!UserManager.getInstance().userInfoNative.isInfoEdited
                    && !CommonUtils.getPrefBoolean("hava_show_complete_dialog", "hava_show_complete_dialog", false)){
                    // The reply dialog is created only once the complete-info dialog is dismissed,
                    // so the two never show together.
                    val completeInfoDialog = CompleteInfoDialog.newInstance()
                    completeInfoDialog.onDismissListener = object : CompleteInfoDialog.Companion.OnDismissListener {
                        override fun onDismiss() {
                            shortCommentDialog = ShortCommentDialog.create(socialId, item.socialType, item, commentSubmitter)
                            shortCommentDialog.show(
                                supportFragmentManager,
                                "shortCommentDialog"
                            )
                        }
                    }
                    completeInfoDialog.show(supportFragmentManager, "complete_info_dialog")
                }else{
                    shortCommentDialog = ShortCommentDialog.create(socialId, item.socialType, item, commentSubmitter)
                    shortCommentDialog.show(
                        supportFragmentManager,
                        "shortCommentDialog"
                    )
                }
            }
        }

        // A long press on the text card opens the menu with copy. A long press on the single or
        // multiple image view opens it without copy. Other views open nothing.
        override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            val item = if(adapter == commentAdapter2) hotComments[position] else normalComments[position]
            if(view!!.id == R.id.cardContentView){
                this@AllFutureH5ArticleActivity.bubbleCommentWindow(item, false, view)
            }
            if(view.id == R.id.big_image || view.id == R.id.multiImageView){
                this@AllFutureH5ArticleActivity.bubbleCommentWindow(item, true, view)
            }
        }
    }

    /**
     * The menu holds copy only for text, then delete when the comment may be deleted and report
     * otherwise: an own text comment gives copy and delete, another user's image comment gives
     * only report. The bubble is bounded between the top bar's bottom edge and the bottom bar's
     * top, both in window coordinates. The pressed view gets a gray rounded background while the
     * bubble shows, and the dismiss callback receives that view.
     */
    private fun bubbleCommentWindow(item: Comment, isAllText: Boolean, view: View) {
        val items = ArrayList<String>()
        if (!isAllText) {
            items.add(ResUtils.getString(R.string.copy))
        }
        if (item.isCanDelete) {
            items.add(ResUtils.getString(R.string.delete))
        } else {
            items.add(ResUtils.getString(R.string.report_report))
        }
        // 菜单显示位置
        val outLocation = IntArray(2)
        findViewById<TopbarLayout>(R.id.topbar)!!.getLocationInWindow(outLocation)
        val bottomLocation = IntArray(2)
        findViewById<ConstraintLayout>(R.id.bottom_bar)!!.getLocationInWindow(bottomLocation)
        view.setBackgroundResource(R.drawable.background_roundcorners_6dp_gray)

        val bubblePopWindow = BubblePopupWindow(view.context, view)
        bubblePopWindow.apply {
            topLimit = outLocation[1] + findViewById<TopbarLayout>(R.id.topbar)!!.measuredHeight
            screenHeight = bottomLocation[1]
            this.items = items
            this.itemClickListener = BubbleItemClick(
                this@AllFutureH5ArticleActivity,
                view,
                bubblePopWindow,
                item,
            )
            setDismissCallback(BubbleDismiss(view))
        }.show(0)
    }


    /**
     * Paging cursor of the comments. A value of 0 means the next response is handled as a first
     * page; otherwise it holds the nextFromComment of the last response.
     */
    var commentFrom: Long = 0
    lateinit var commentRequest: CommentRequest
    var isLoading = false
    private var pageIndex: Int = 0
    // 热评列表
    lateinit var hotComments: MutableList<Comment>
    /**
     * Replaced by refreshNormalComments, appended to by onMoreComments, and edited in place by the
     * posting and deletion handlers, which then notify commentAdapter at the same indices.
     */
    lateinit var normalComments: MutableList<Comment>


    /**
     * True while the top bar is white. restoreTopbarStyle returns early when it is already true,
     * while makeTopbarTransparent runs again on every scroll event below the threshold.
     */
    private var isTopbarSolid: Boolean = true
    // Opens the comment dialog once the list is scrolled past the article, otherwise scrolls to the comments.
    fun commentBtnAction() {
        // Position 0 is the first section: the detail header when present, the web page otherwise.
        // scrollToPositionWithOffset(1, 0) puts the next section at the top.
        val view: RecyclerView = findViewById<RecyclerViewForWebHorizontalScroll>(R.id.content_rec)
        val manager = view.layoutManager as LinearLayoutManager
        if (manager.findFirstVisibleItemPosition() > 0) {
            showCommentDialog()
        } else {
            manager.scrollToPositionWithOffset(1, 0)
        }
    }

    /**
     * Asks to delete the whole post: showDeleteCommentDialog treats isReply true as deletion of
     * the page's own activity or feed item, not of a comment. The share sheet's delete entry calls
     * it.
     */
    private fun doDelete() {
        showDeleteCommentDialog(null, true)
    }

    /**
     * The reminder is removed through the view model, and the item is marked and redrawn at once
     * without waiting for the result.
     */
    private fun doRemoveRemind(item: FeedItem, remind: RemindParam) {
        remindViewModel.removeRemind(remind)
        item.setHasRemind(false)
        bindRemindArea()
    }

    // Reports are sent only for a non-empty page name.
    fun doReportAddCancel(item: FeedItem) {
        // Called from the remind time dialog's cancel. It sends, in order, the remind button's
        // addclick, the time dialog's show, its itemclick only when isFeedLoaded, and finally
        // closeclick with no parameters. The first three carry activeID, firstTag, position and
        // tagID.
        val addParams = arrayOf(
            ReportParam("activeID", "" + item.id),
            ReportParam("firstTag", StringUtils.join(item.commonTagIds.map { "$it" }, ",")),
            ReportParam("position", item.position),
            ReportParam("tagID", StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
        )
        if ("remindbutton".isNotEmpty()) {
            val analysis = Analysis("remindbutton", "addclick")
            val paramMap = JSONObject()
            for (param in addParams) {
                paramMap.put(param.key, param.value)
            }
            analysis.setParam(paramMap)
            ReportManager.report(analysis)
        }
        val showParams = arrayOf(
            ReportParam("activeID", "" + item.id),
            ReportParam("firstTag", StringUtils.join(item.commonTagIds.map { "$it" }, ",")),
            ReportParam("position", item.position),
            ReportParam("tagID", StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
        )
        if ("dlg_chooseremindtime".isNotEmpty()) {
            val analysis = Analysis("dlg_chooseremindtime", "show")
            val paramMap = JSONObject()
            for (param in showParams) {
                paramMap.put(param.key, param.value)
            }
            analysis.setParam(paramMap)
            ReportManager.report(analysis)
        }
        if (isFeedLoaded) {
            val itemParams = arrayOf(
                ReportParam("activeID", "" + item.id),
                ReportParam("firstTag", StringUtils.join(item.commonTagIds.map { "$it" }, ",")),
                ReportParam("position", item.position),
                ReportParam("tagID", StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
            )
            if ("dlg_chooseremindtime".isNotEmpty()) {
                val analysis = Analysis("dlg_chooseremindtime", "itemclick")
                val paramMap = JSONObject()
                for (param in itemParams) {
                    paramMap.put(param.key, param.value)
                }
                analysis.setParam(paramMap)
                ReportManager.report(analysis)
            }
        }
        if ("dlg_chooseremindtime".isNotEmpty()) {
            val analysis = Analysis("dlg_chooseremindtime", "closeclick")
            ReportManager.report(analysis)
        }
    }

    /**
     * Reports the "this one only" answer to the series dialog in addRemind. It sends addclick,
     * then the time dialog's show and itemclick under the same flags as in addRemind, then the
     * series confirm dialog's show and onlythisclick, each with series False.
     */
    private fun doReportAddPath1(item: FeedItem) {
        val addParams = arrayOf(
            ReportParam("activeID", "" + item.id),
            ReportParam("firstTag", StringUtils.join(item.commonTagIds.map { "$it" }, ",")),
            ReportParam("series", "False"),
            ReportParam("position", item.position),
            ReportParam("tagID", StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
        )
        if ("remindbutton".isNotEmpty()) {
            val analysis = Analysis("remindbutton", "addclick")
            val paramMap = JSONObject()
            for (param in addParams) {
                paramMap.put(param.key, param.value)
            }
            analysis.setParam(paramMap)
            ReportManager.report(analysis)
        }
        if (isCommentsShown || hasPendingRefresh) {
            val showParams = arrayOf(
                ReportParam("activeID", "" + item.id),
                ReportParam("firstTag", StringUtils.join(item.commonTagIds.map { "$it" }, ",")),
                ReportParam("series", "False"),
                ReportParam("position", item.position),
                ReportParam("tagID", StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
            )
            if ("dlg_chooseremindtime".isNotEmpty()) {
                val analysis = Analysis("dlg_chooseremindtime", "show")
                val paramMap = JSONObject()
                for (param in showParams) {
                    paramMap.put(param.key, param.value)
                }
                analysis.setParam(paramMap)
                ReportManager.report(analysis)
            }
            if (isFeedLoaded) {
                val itemParams = arrayOf(
                    ReportParam("activeID", "" + item.id),
                    ReportParam("firstTag", StringUtils.join(item.commonTagIds.map { "$it" }, ",")),
                    ReportParam("series", "False"),
                    ReportParam("position", item.position),
                    ReportParam("tagID", StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
                )
                if ("dlg_chooseremindtime".isNotEmpty()) {
                    val analysis = Analysis("dlg_chooseremindtime", "itemclick")
                    val paramMap = JSONObject()
                    for (param in itemParams) {
                        paramMap.put(param.key, param.value)
                    }
                    analysis.setParam(paramMap)
                    ReportManager.report(analysis)
                }
            }
        }
        val confirmShowParams = arrayOf(
            ReportParam("activeID", "" + item.id),
            ReportParam("firstTag", StringUtils.join(item.commonTagIds.map { "$it" }, ",")),
            ReportParam("series", "False"),
            ReportParam("position", item.position),
            ReportParam("tagID", StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
        )
        if ("dlg_seriesaddconfirm".isNotEmpty()) {
            val analysis = Analysis("dlg_seriesaddconfirm", "show")
            val paramMap = JSONObject()
            for (param in confirmShowParams) {
                paramMap.put(param.key, param.value)
            }
            analysis.setParam(paramMap)
            ReportManager.report(analysis)
        }
        val onlyThisParams = arrayOf(
            ReportParam("activeID", "" + item.id),
            ReportParam("firstTag", StringUtils.join(item.commonTagIds.map { "$it" }, ",")),
            ReportParam("series", "False"),
            ReportParam("position", item.position),
            ReportParam("tagID", StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
        )
        if ("dlg_seriesaddconfirm".isNotEmpty()) {
            val analysis = Analysis("dlg_seriesaddconfirm", "onlythisclick")
            val paramMap = JSONObject()
            for (param in onlyThisParams) {
                paramMap.put(param.key, param.value)
            }
            analysis.setParam(paramMap)
            ReportManager.report(analysis)
        }
    }


    // Reports the remind button click and the dialogs shown while adding a series.
    private fun doReportAddPath2(item: FeedItem) {
        // Sends the same sequence as doReportAddPath1, but with series True and ending in the
        // confirm dialog's okclick, for the whole-series answer in addRemind. Tag lists are joined
        // with commas, so ids 3 and 5 give "3,5".
        val clickParams = arrayOf(
            ReportParam("activeID", "${item.id}"),
            ReportParam("firstTag", StringUtils.join(item.commonTagIds.map { "$it" }, ",")),
            ReportParam("series", "True"),
            ReportParam("position", item.position),
            ReportParam("tagID", StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
        )
        if ("remindbutton".isNotEmpty()) {
            val analysis = Analysis()
            analysis.pageName = "remindbutton"
            analysis.actionType = "addclick"
            val json = ParamMap()
            for (param in clickParams) {
                json.put(param.key, param.value)
            }
            analysis.param = json
            AnalysisReporter.report(analysis)
        }
        if (isCommentsShown || hasPendingRefresh) {
            val remindShowParams = arrayOf(
                ReportParam("activeID", "${item.id}"),
                ReportParam("firstTag", StringUtils.join(item.commonTagIds.map { "$it" }, ",")),
                ReportParam("series", "True"),
                ReportParam("position", item.position),
                ReportParam("tagID", StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
            )
            if ("dlg_chooseremindtime".isNotEmpty()) {
                val analysis = Analysis()
                analysis.pageName = "dlg_chooseremindtime"
                analysis.actionType = "show"
                val json = ParamMap()
                for (param in remindShowParams) {
                    json.put(param.key, param.value)
                }
                analysis.param = json
                AnalysisReporter.report(analysis)
            }
            if (isFeedLoaded) {
                val remindItemParams = arrayOf(
                    ReportParam("activeID", "${item.id}"),
                    ReportParam("firstTag", StringUtils.join(item.commonTagIds.map { "$it" }, ",")),
                    ReportParam("series", "True"),
                    ReportParam("position", item.position),
                    ReportParam("tagID", StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
                )
                if ("dlg_chooseremindtime".isNotEmpty()) {
                    val analysis = Analysis()
                    analysis.pageName = "dlg_chooseremindtime"
                    analysis.actionType = "itemclick"
                    val json = ParamMap()
                    for (param in remindItemParams) {
                        json.put(param.key, param.value)
                    }
                    analysis.param = json
                    AnalysisReporter.report(analysis)
                }
            }
        }
        val confirmShowParams = arrayOf(
            ReportParam("activeID", "${item.id}"),
            ReportParam("firstTag", StringUtils.join(item.commonTagIds.map { "$it" }, ",")),
            ReportParam("series", "True"),
            ReportParam("position", item.position),
            ReportParam("tagID", StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
        )
        if ("dlg_seriesaddconfirm".isNotEmpty()) {
            val analysis = Analysis()
            analysis.pageName = "dlg_seriesaddconfirm"
            analysis.actionType = "show"
            val json = ParamMap()
            for (param in confirmShowParams) {
                json.put(param.key, param.value)
            }
            analysis.param = json
            AnalysisReporter.report(analysis)
        }
        val confirmOkParams = arrayOf(
            ReportParam("activeID", "${item.id}"),
            ReportParam("firstTag", StringUtils.join(item.commonTagIds.map { "$it" }, ",")),
            ReportParam("series", "True"),
            ReportParam("position", item.position),
            ReportParam("tagID", StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
        )
        if ("dlg_seriesaddconfirm".isNotEmpty()) {
            val analysis = Analysis()
            analysis.pageName = "dlg_seriesaddconfirm"
            analysis.actionType = "okclick"
            val json = ParamMap()
            for (param in confirmOkParams) {
                json.put(param.key, param.value)
            }
            analysis.param = json
            AnalysisReporter.report(analysis)
        }
    }

    // Reports cancelling the reminder for this item only.
    private fun doReportRemovePath1(item: FeedItem) {
        // Called from the series remove dialog's cancel in showRemoveRemindDialog. It sends
        // cancelclick, then the series cancel dialog's show and onlythisclick, all with series
        // False.
        val clickParams = arrayOf(
            ReportParam("activeID", "${item.id}"),
            ReportParam("firstTag", StringUtils.join(item.commonTagIds.map { "$it" }, ",")),
            ReportParam("series", "False"),
            ReportParam("position", item.position),
            ReportParam("tagID", StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
        )
        if ("remindbutton".isNotEmpty()) {
            val analysis = Analysis()
            analysis.pageName = "remindbutton"
            analysis.actionType = "cancelclick"
            val json = ParamMap()
            for (param in clickParams) {
                json.put(param.key, param.value)
            }
            analysis.param = json
            AnalysisReporter.report(analysis)
        }
        val confirmShowParams = arrayOf(
            ReportParam("activeID", "${item.id}"),
            ReportParam("firstTag", StringUtils.join(item.commonTagIds.map { "$it" }, ",")),
            ReportParam("series", "False"),
            ReportParam("position", item.position),
            ReportParam("tagID", StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
        )
        if ("dlg_seriescancelconfirm".isNotEmpty()) {
            val analysis = Analysis()
            analysis.pageName = "dlg_seriescancelconfirm"
            analysis.actionType = "show"
            val json = ParamMap()
            for (param in confirmShowParams) {
                json.put(param.key, param.value)
            }
            analysis.param = json
            AnalysisReporter.report(analysis)
        }
        val confirmOnlyThisParams = arrayOf(
            ReportParam("activeID", "${item.id}"),
            ReportParam("firstTag", StringUtils.join(item.commonTagIds.map { "$it" }, ",")),
            ReportParam("series", "False"),
            ReportParam("position", item.position),
            ReportParam("tagID", StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
        )
        if ("dlg_seriescancelconfirm".isNotEmpty()) {
            val analysis = Analysis()
            analysis.pageName = "dlg_seriescancelconfirm"
            analysis.actionType = "onlythisclick"
            val json = ParamMap()
            for (param in confirmOnlyThisParams) {
                json.put(param.key, param.value)
            }
            analysis.param = json
            AnalysisReporter.report(analysis)
        }
    }

    // Reports cancelling the reminder for the whole series.
    private fun doReportRemovePath2(item: FeedItem) {
        // Called from the series remove dialog's confirm. It sends the same events as
        // doReportRemovePath1 but with series True and okclick.
        val clickParams = arrayOf(
            ReportParam("activeID", "${item.id}"),
            ReportParam("firstTag", StringUtils.join(item.commonTagIds.map { "$it" }, ",")),
            ReportParam("series", "True"),
            ReportParam("position", item.position),
            ReportParam("tagID", StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
        )
        if ("remindbutton".isNotEmpty()) {
            val analysis = Analysis()
            analysis.pageName = "remindbutton"
            analysis.actionType = "cancelclick"
            val json = ParamMap()
            for (param in clickParams) {
                json.put(param.key, param.value)
            }
            analysis.param = json
            AnalysisReporter.report(analysis)
        }
        val confirmShowParams = arrayOf(
            ReportParam("activeID", "${item.id}"),
            ReportParam("firstTag", StringUtils.join(item.commonTagIds.map { "$it" }, ",")),
            ReportParam("series", "True"),
            ReportParam("position", item.position),
            ReportParam("tagID", StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
        )
        if ("dlg_seriescancelconfirm".isNotEmpty()) {
            val analysis = Analysis()
            analysis.pageName = "dlg_seriescancelconfirm"
            analysis.actionType = "show"
            val json = ParamMap()
            for (param in confirmShowParams) {
                json.put(param.key, param.value)
            }
            analysis.param = json
            AnalysisReporter.report(analysis)
        }
        val confirmOkParams = arrayOf(
            ReportParam("activeID", "${item.id}"),
            ReportParam("firstTag", StringUtils.join(item.commonTagIds.map { "$it" }, ",")),
            ReportParam("series", "True"),
            ReportParam("position", item.position),
            ReportParam("tagID", StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
        )
        if ("dlg_seriescancelconfirm".isNotEmpty()) {
            val analysis = Analysis()
            analysis.pageName = "dlg_seriescancelconfirm"
            analysis.actionType = "okclick"
            val json = ParamMap()
            for (param in confirmOkParams) {
                json.put(param.key, param.value)
            }
            analysis.param = json
            AnalysisReporter.report(analysis)
        }
    }


    private var yearLong: Boolean = false
    private var hasShown: Boolean = false
    private var itemClicked: Boolean = false
    private var commenData: CommentListResponse? = null
    /**
     * Another name for adapter, the MultiTypeAdapter set on content_rec; sections are added to and
     * removed from the page through it.
     */
    val commentAdapter3: MultiTypeAdapter get() = adapter
    // Reports the reminder's cancel click, then the confirm dialog being shown and cancelled.
    private fun doReportRemovePath3(item: FeedItem) {
        // Called when the single-item remove dialog is cancelled, in which case the reminder is
        // kept.
        val clickParams = arrayOf(
            ReportParam("activeID", "${item.id}"),
            ReportParam("firstTag", StringUtils.join(item.commonTagIds.map { "$it" }, ",")),
            ReportParam("series", "False"),
            ReportParam("position", item.position),
            ReportParam("tagID", StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
        )
        if ("remindbutton".isNotEmpty()) {
            val analysis = Analysis("remindbutton", "cancelclick")
            val param = JSONObject()
            for (p in clickParams) {
                param[p.key] = p.value
            }
            analysis.setParam(param)
            ReportManager.instance.report(analysis)
        }
        val showParams = arrayOf(
            ReportParam("activeID", "${item.id}"),
            ReportParam("firstTag", StringUtils.join(item.commonTagIds.map { "$it" }, ",")),
            ReportParam("series", "False"),
            ReportParam("position", item.position),
            ReportParam("tagID", StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
        )
        if ("dlg_cancelconfirm".isNotEmpty()) {
            val analysis = Analysis("dlg_cancelconfirm", "show")
            val param = JSONObject()
            for (p in showParams) {
                param[p.key] = p.value
            }
            analysis.setParam(param)
            ReportManager.instance.report(analysis)
        }
        val cancelParams = arrayOf(
            ReportParam("activeID", "${item.id}"),
            ReportParam("firstTag", StringUtils.join(item.commonTagIds.map { "$it" }, ",")),
            ReportParam("series", "False"),
            ReportParam("position", item.position),
            ReportParam("tagID", StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
        )
        if ("dlg_cancelconfirm".isNotEmpty()) {
            val analysis = Analysis("dlg_cancelconfirm", "cancelclick")
            val param = JSONObject()
            for (p in cancelParams) {
                param[p.key] = p.value
            }
            analysis.setParam(param)
            ReportManager.instance.report(analysis)
        }
    }

    // Reports the reminder's cancel click, then the confirm dialog being shown and confirmed.
    private fun doReportRemovePath4(item: FeedItem) {
        // Called when the single-item remove dialog is confirmed, right after doRemoveRemind.
        val clickParams = arrayOf(
            ReportParam("activeID", "${item.id}"),
            ReportParam("firstTag", StringUtils.join(item.commonTagIds.map { "$it" }, ",")),
            ReportParam("series", "False"),
            ReportParam("position", item.position),
            ReportParam("tagID", StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
        )
        if ("remindbutton".isNotEmpty()) {
            val analysis = Analysis("remindbutton", "cancelclick")
            val param = JSONObject()
            for (p in clickParams) {
                param[p.key] = p.value
            }
            analysis.setParam(param)
            ReportManager.instance.report(analysis)
        }
        val showParams = arrayOf(
            ReportParam("activeID", "${item.id}"),
            ReportParam("firstTag", StringUtils.join(item.commonTagIds.map { "$it" }, ",")),
            ReportParam("series", "False"),
            ReportParam("position", item.position),
            ReportParam("tagID", StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
        )
        if ("dlg_cancelconfirm".isNotEmpty()) {
            val analysis = Analysis("dlg_cancelconfirm", "show")
            val param = JSONObject()
            for (p in showParams) {
                param[p.key] = p.value
            }
            analysis.setParam(param)
            ReportManager.instance.report(analysis)
        }
        val okParams = arrayOf(
            ReportParam("activeID", "${item.id}"),
            ReportParam("firstTag", StringUtils.join(item.commonTagIds.map { "$it" }, ",")),
            ReportParam("series", "False"),
            ReportParam("position", item.position),
            ReportParam("tagID", StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
        )
        if ("dlg_cancelconfirm".isNotEmpty()) {
            val analysis = Analysis("dlg_cancelconfirm", "okclick")
            val param = JSONObject()
            for (p in okParams) {
                param[p.key] = p.value
            }
            analysis.setParam(param)
            ReportManager.instance.report(analysis)
        }
    }

    // Every known page type currently maps to an empty position.
    fun getCommentRecordPosition(): String {
        return when (pageType) {
            "activity" -> ""
            "expert" -> ""
            "vote" -> ""
            "guess" -> ""
            else -> ""
        }
    }

    /**
     * Opens the editor with the current activity item, which is null until setParams has parsed
     * one, and with !anonymous as the last argument.
     */
    fun gotoEdit() {
        PostActivityActivity.actionStart(this, activityItem, null, !anonymous)
    }

    /**
     * Builds the hot section only for a non-empty list, and each such call adds a new section and
     * takes data.hotComments as hotComments. Its header hides the avatar, comment bar and sort
     * control. The count is shown in brackets: 3 gives "(3)" and 0 gives an empty string.
     */
    private fun initHotComments(data: CommentListResponse) {
        if (!data.hotComments.isNullOrEmpty()) {
            hotComments = data.hotComments
            hotCommentAdapter = SectionView(
                findViewById<RecyclerViewForWebHorizontalScroll>(R.id.content_rec),
                com.gartanex.future.marble.R.layout.allfuture_comment_comments
            )
            // The insert position is 2 when the detail header sits above the article, 1 otherwise.
            commentAdapter3.addAdapter(hotCommentAdapter, if (showDetailHeader) 2 else 1)
            val title = hotCommentAdapter.findView<TextView>(com.gartanex.future.marble.R.id.type_title)
            val count = hotCommentAdapter.findView<TextView>(com.gartanex.future.marble.R.id.comment_count)
            val sort = hotCommentAdapter.findView<TextView>(com.gartanex.future.marble.R.id.comment_order)
            val myAvatar = hotCommentAdapter.findView<ImageView>(com.gartanex.future.marble.R.id.my_avatar)
            val commentBar = hotCommentAdapter.findView<TextView>(com.gartanex.future.marble.R.id.comment_bar)
            myAvatar.visibility = View.GONE
            commentBar.visibility = View.GONE
            title.text = ResUtil.getString(com.gartanex.future.marble.R.string.all_future_hot_comments)
            sort.visibility = View.GONE
            count.text = if (data.hotCommentCount > 0) "(${data.hotCommentCount})" else ""
            val hotRV = hotCommentAdapter.findView<RecyclerView>(com.gartanex.future.marble.R.id.rv_comments)
            hotRV.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            commentAdapter2 = HotCommentListAdapter(this, data, data.hotComments)
            hotRV.adapter = commentAdapter2
            hotRV.addOnItemTouchListener(childClickListener)
            commentAdapter2!!.bindToRecyclerView(hotRV)
        }
    }
    var socialId: Long = 0

    lateinit var shortDialog: CommentDialog

    private var isListPage: Boolean = false
    private var useLocalHeader: Boolean = false
    private var webLayoutListener: View.OnLayoutChangeListener? = null

    /**
     * Binds the all-comments section. This covers the header texts, the bottom bar counts, the
     * current user's avatar, the sort toggle and the RecyclerView with commentAdapter. The sort
     * control is hidden below 5 comments. On activity pages a footer section is appended after the
     * last section.
     */
    private fun initNormalComments(data: CommentData) {
        normalComments = data.comments
        val title = normalCommentAdapter.findView<TextView>(R.id.type_title)
        val count = normalCommentAdapter.findView<TextView>(R.id.comment_count)
        val sort = normalCommentAdapter.findView<TextView>(R.id.comment_order)
        val avatar = normalCommentAdapter.findView<ImageView>(R.id.my_avatar)
        val commentBar = normalCommentAdapter.findView<TextView>(R.id.comment_bar)
        title.text = ResUtils.getString(R.string.all_future_all_comments)
        count.text = if (data.allCommentCount > 0) "(${data.allCommentCount})" else ""
        if (data.allCommentCount < 5) {
            sort.visibility = View.GONE
        }
        // Example: 0 comments give an empty label and 12 give "12"; the share count follows the
        // same rule.
        tv_comment_num.text = (if (data.allCommentCount <= 0) "" else data.allCommentCount).toString()
        tv_share_num.text = (if (data.transmitNum > 0) data.transmitNum else "").toString()
        ImageLoader.with(this).load(UserManager.getInstance().userInfoNative.avatar)
            .placeholder(R.drawable.community_default_head_icon).into(avatar)
        commentBar.setOnClickListener { showCommentDialog() }
        // Selecting sort turns desc off. requestNativeData(true, true) then asks for no hot
        // comments, so the response goes through refreshNormalComments instead of rebuilding the
        // section.
        sort.setOnClickListener {
            sort.isSelected = !sort.isSelected
            commentRequest.desc = !sort.isSelected
            requestNativeData(true, true)
        }
        val normalRV = normalCommentAdapter.findView<RecyclerView>(R.id.rv_comments)
        normalRV.layoutManager = MyLinearLayoutManager(this)
        commentAdapter = CommentShowAdapter(this, data, data.comments)
        commentAdapter!!.setEmptyView(R.layout.all_future_comment_empty_view, normalRV)
        commentAdapter!!.listener = CommentOpenListener(this)
        normalRV.adapter = commentAdapter
        normalRV.addOnItemTouchListener(childClickListener)
        val dividerColor = ResUtils.getColor(R.color.color_EDEDED)
        normalRV.addItemDecoration(DividerDecoration(1, 1, 0.5f, 60.0f, 0.0f, dividerColor))
        commentAdapter!!.bindToRecyclerView(normalRV)
        if (pageType == "activity") {
            val footer = LayoutItem(content_rec, R.layout.allfuture_h5_detail_footer)
            commentAdapter3.addAdapter(footer, commentAdapter3.items.size)
        }
        // While isCommentsShown, the web view's layout listener records whether its height changed
        // on the latest layout, and content_rec's onInterceptTouchListener returns that flag; a
        // height of 1200 after 1500 gives true. The previous listener is removed first, so only
        // one stays attached across rebinds.
        if (isCommentsShown) {
            var webHeightChanged = false
            content_rec.onInterceptTouchListener = { webHeightChanged }
            webLayoutListener?.let { webFragment.webView!!.removeOnLayoutChangeListener(it) }
            webLayoutListener = View.OnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
                webHeightChanged = bottom - top != oldBottom - oldTop
            }
            webFragment.webView!!.addOnLayoutChangeListener(webLayoutListener)
            // With no comments, the list scrolls straight to the comments section.
            if (normalComments.isEmpty()) {
                onNoComments()
            }
        }
    }

    /**
     * Appends a further page and notifies only the new range: 20 loaded plus 20 new inserts 20
     * items starting at index 20. A null or empty page changes nothing.
     */
    private fun onMoreComments(list: List<CommentItem>?) {
        if (!list.isNullOrEmpty()) {
            normalComments.addAll(list)
            commentAdapter!!.notifyItemRangeInserted(normalComments.size - list.size, list.size)
        }
    }

    /**
     * Swaps in the first page of a re-sorted request; the hot section and the counts stay as they
     * were.
     */
    private fun refreshNormalComments(data: CommentData) {
        normalComments = data.comments
        commentAdapter!!.setNewData(normalComments)
    }

    /**
     * Draws the bottom like icon and count from communityFeedItem, which must be set, and
     * re-attaches the click listener. A click reports by socialType: expert, circle and guess are
     * reported, other types are not. It then sends a like with the current isLike as the operation
     * and flips isLike. The new count comes back through resultLiveData in initData, which calls
     * this method again.
     */
    fun updateLikeView() {
        val item = communityFeedItem!!
        if (item.isLike) {
            bottom_icon_like.setImageResource(R.drawable.future_details_bottom_awesome_orange1)
            tv_like_num.setTextColor(ResUtils.getColor(R.color.color_FBAC1F))
        } else {
            bottom_icon_like.setImageResource(R.drawable.future_details_bottom_awesome_gray1)
            tv_like_num.setTextColor(ResUtils.getColor(R.color.color_333333))
        }
        val likeNum = item.likeNum
        tv_like_num.text = if (likeNum > 0) likeNum.toString() else ""
        bottom_icon_like.setOnClickListener {
            if (!UserManager.getInstance().isLoggedIn()) {
                val activity = MyActivityManager.getInstance().topActivity
                WanMeiLoginActivity.start(activity)
                return@setOnClickListener
            }
            if (item.socialType == "expert") {
                val analysis = Analysis("expertdetail", "supportclick")
                val params = JsonMap()
                params["articleID"] = item.id.toString()
                analysis.setParam(params)
                Reporter.report(analysis)
            } else if (item.socialType == "circle") {
                val analysis = Analysis("circledetail", "supportclick")
                val params = JsonMap()
                params["articleID"] = item.id.toString()
                val tags = item.tags
                var tempType = ""
                // Joins the tags with commas and no trailing comma: tags a and b give "a,b".
                for ((index, tag) in tags.withIndex()) {
                    tempType = "$tempType${tag}${if (index == tags.size - 1) "" else ","}"
                }
                params["circleID"] = tempType
                params["location"] = "bottom"
                analysis.setParam(params)
                Reporter.report(analysis)
            } else if (item.socialType == "guess") {
                val analysisBean = Analysis("guessdetailpage", "supportclick")
                val params = JsonMap()
                params["location"] = "bottom"
                params["guessID"] = communityFeedItem!!.id.toString()
                analysisBean.setParam(params)
                Reporter.report(analysisBean)
            }
            socialViewModel.like(item, SocialActionRequest().apply {
                action = "LIKE"
                operation = item.isLike
                socialId = this@AllFutureH5ArticleActivity.socialId
                socialType = item.socialType
                userId = UserManager.getInstance().userInfoNative.id
                toUserId = item.authorInfo.id
            })
            item.isLike = !item.isLike
        }

    }
    
    /**
     * Loads the first page when isRefresh is true, and otherwise the page after lastId. Hot
     * comments are requested only on a refresh with updateActivity false. On a refresh commentFrom
     * goes back to 0, so the response handler in initData rebinds or replaces the list rather than
     * appending.
     */
    fun requestNativeData(isRefresh: Boolean, updateActivity: Boolean = false, 
            lastId: Long = 0) {
        // The request is built only on the first call and then reused, so socialType, count and
        // sort order set here stay fixed for later calls, while socialId follows the current page
        // on every call. Only desc is changed elsewhere, by the sort toggle.
        if (!::commentRequest.isInitialized) {
            commentRequest = CommentRequest().apply {
                count = 20
            }
            commentRequest.socialType = pageType
            commentRequest.desc = true
        }
        commentRequest.socialId = this.socialId
        commentRequest.needHotComment = !updateActivity
        if (isRefresh) {
            commentRequest.from = 0
            commentFrom = 0
        } else {
            commentRequest.needHotComment = false
            commentRequest.from = lastId
        }
        commentViewModel.getComments(commentRequest)
    }


    private var remind: RemindManager? = null               //预约管理类
    private var backUpActivityItem: FeedItem? = null
    private var isRemindPending = false
    private var isDetailLoaded = false
    private var imageView: ImageView? = null
    private var isWebLoaded = false
    private var isPaused = false
    //点赞更新
    fun postLikeEvent() {
        // Broadcasts the like state over EventBus as a Task: the feed id, title like, done as
        // isLike and priority as the like count. Nothing is posted without a community feed item.
        if (communityFeedItem != null) {
            val task = Task()
            task.id = communityFeedItem!!.id
            task.title = "like"
            task.done = communityFeedItem!!.isLike
            task.priority = communityFeedItem!!.likeNum
            EventBus.getDefault().post(task)
        }
    }


    /**
     * 预约区域
     */
    fun bindRemindArea() {
        // Only activity pages have an activity item, so on other pages the area is left unbound. A
        // tap on an ended item is ignored unless the item is YEAR_LONG. With a reminder set, the
        // tap asks to remove it; a YEAR_LONG item goes to the date picker, and any other item goes
        // to showRemindDialog.
        val item = activityItem ?: return
        updateRemindButton(item)
        findViewById<FrameLayout>(R.id.remind_area)!!.setOnClickListener {
            //已经结束的活动，点击不生效
            if (!item.activityTime.isAccuracy("YEAR_LONG") && item.activityTime.endTimeMillis < System.currentTimeMillis()) {
                return@setOnClickListener
            }
            if (item.isHasRemind) {
                showRemoveRemindDialog(item, null)
            } else {
                if (item.activityTime.isAccuracy("YEAR_LONG")) {
                    isCommentsShown = true
                    showSpecialDialog(item)
                } else {
                    showRemindDialog(item)
                }

            }
        }
    }

    /**
     * 显示删除预约对话框
     */
    fun showRemoveRemindDialog(item: FeedItem, callback: ((Any) -> Unit)?) {
        // The request holds this single reminder together with its group id. For an item in a
        // series, cancel removes this reminder only and confirm removes the whole series;
        // otherwise cancel keeps the reminder and confirm removes it. The callback gets {"flag":1}
        // only after a confirm, never after the series dialog's cancel.
        val pages = ItemPage()
        val base = RemindBase()
        //当前选择的预约
        base.activityId = item.id
        base.channelCode = item.channelCode
        base.remindType = "NORMAL"
        base.remindId = item.remindId
        //组Id
        base.groupId = item.relateId
        pages.list = CollectionUtils.singletonList(base)

        val fragment: CommonDialogFragment
        if (item.isHasRemindRelated) {
            val title = getString(com.gartanex.future.marble.R.string.all_future_cancel_series_remind)
            val content = item.title
            val confirmText = getString(com.gartanex.future.marble.R.string.confirm)
            val cancelText = getString(com.gartanex.future.marble.R.string.all_future_cancel_this_only)
            val listener = object : CommonDialogFragment.CommonDialogListener {
                override fun onCancel() {
                    pages.isSeries = false
                    doRemoveRemind(item, pages)
                    doReportRemovePath1(item)
                }

                override fun onConfirm() {
                    pages.isSeries = true
                    doRemoveRemind(item, pages)
                    doReportRemovePath2(item)
                    callback?.let {
                        val param = ParamMap()
                        param.put("flag", 1)
                        it.invoke(param.toJsonString())
                    }
                }
            }
            fragment = CommonDialogFragment()
            // Argument keys 1 to 5 hold the title, content, cancel text, confirm text and a false
            // flag; here the cancel text is the this-only choice.
            val bundle = Bundle()
            bundle.putString("intent_param_1", title)
            bundle.putString("intent_param_2", content)
            bundle.putString("intent_param_3", cancelText)
            bundle.putString("intent_param_4", confirmText)
            bundle.putBoolean("intent_param_5", false)
            fragment.arguments = bundle
            fragment.dialogListener = listener
        } else {
            val title = getString(com.gartanex.future.marble.R.string.all_future_cancel_remind_title)
            val content = item.title
            val confirmText = getString(com.gartanex.future.marble.R.string.confirm)
            val cancelText = getString(com.gartanex.future.marble.R.string.cancel)
            val listener = object : CommonDialogFragment.CommonDialogListener {
                override fun onCancel() {
                    doReportRemovePath3(item)
                }

                override fun onConfirm() {
                    pages.isSeries = false
                    doRemoveRemind(item, pages)
                    doReportRemovePath4(item)
                    callback?.let {
                        val param = ParamMap()
                        param.put("flag", 1)
                        it.invoke(param.toJsonString())
                    }
                }
            }
            fragment = CommonDialogFragment()
            val bundle = Bundle()
            bundle.putString("intent_param_1", title)
            bundle.putString("intent_param_2", content)
            bundle.putString("intent_param_3", cancelText)
            bundle.putString("intent_param_4", confirmText)
            bundle.putBoolean("intent_param_5", false)
            fragment.arguments = bundle
            fragment.dialogListener = listener
        }
        fragment.show(supportFragmentManager, "remove_dialog")
    }

    /**
     * 执行预约动作
     */
    fun submitRemind(item: FeedItem, isSeries: Boolean, times: List<Int>?) {
        // YEAR and MONTH items are saved with no time codes. Other items use the chosen times, or
        // item.defaultRemindTimes when times is null. A series reminder also carries the group id.
        // The item is marked as reminded and its button redrawn right after saveRemind, before any
        // result arrives.
        val remind = RemindDetail()
        remind.activityId = item.id
        remind.remindType = "NORMAL"
        if (isSeries) {
            remind.series = true
            remind.groupId = item.relateId
        }
        if (item.activityTime.isAccuracy("YEAR") || item.activityTime.isAccuracy("MONTH")) {
            remind.timeCode = emptyList()
        } else {
            if (times == null) {
                remind.timeCode = item.defaultRemindTimes
            } else {
                remind.timeCode = times
            }
        }
        remind.channelCode = item.channelCode
        remind.timeYearLong = item.timeYearLong
        remindViewModel.saveRemind(remind)
        item.isHasRemind = true
        item.timeCode = remind.timeCode
        updateRemindButton(item)
        isCommentsShown = false
        isRemindPending = false
    }

    /**
     * 圈子/活动评论事件
     */
    fun showCommentDialog() {
        // Reports commentclick with position pageType + "detail" and the activity or feed id, or
        // "" when neither is loaded; a circle page with feed 9 gives circledetail and 9. The
        // top-level comment dialog is then shown. When the profile is unedited and the
        // complete-info pref flag is false, it waits until the complete-info dialog is dismissed.
        val position = "${pageType}detail"
        val detailID: String = activityItem?.id?.toString() ?: communityFeedItem?.id?.toString() ?: ""
        val params = arrayOf(JsonPair("position", position), JsonPair("detailID", detailID))
        if ("comment".isNotEmpty()) {
            val analysis = Analysis("comment", "commentclick")
            if (params.isNotEmpty()) {
                val map = ParamMap()
                for (pair in params) {
                    map[pair.key] = pair.value
                }
                analysis.setParam(map)
            }
            Analytics.report(analysis)
        }
        val userManager = UserManager.getInstance()
        val userInfo = userManager.userInfoNative
        if (!userInfo.isInfoEdited && !CommonUtils.getPrefBoolean("hava_show_complete_dialog", "hava_show_complete_dialog", false)) {
            val dialog = CompleteInfoDialog()
            dialog.onDismissListener = object : CompleteInfoDialog.Companion.OnDismissListener {

                override fun onDismiss() {
                    shortCommentDialog = ShortCommentDialog.create(socialId, pageType, null, commentSubmitter)
                    shortCommentDialog.show(supportFragmentManager, "shortCommentDialog")
                }
            }
            dialog.show(supportFragmentManager, "complete_info_dialog")
        } else {
            shortCommentDialog = ShortCommentDialog.create(socialId, pageType, null, commentSubmitter)
            shortCommentDialog.show(supportFragmentManager, "shortCommentDialog")
        }
    }

    /**
     * replyNum always grows by one, but at most three reply previews are kept, newest first: with
     * 3 previews and replyNum 7 the result is replyNum 8 with the same previews.
     */
    fun addReplyToComment(target: Comment, result: Comment) {
        if (target.replyComments == null) {
            target.replyComments = ArrayList()
        }
        ++target.replyNum
        if (target.replyComments.size < 3) {
            target.replyComments.add(0, result)
        }
    }

    /**
     * 根据Id添加回复，已经评论的回复
     */
    fun addReplyById(id: Long, result: Comment) {
        // Searches the hot list, then the normal list. In each list that contains the id it adds
        // the reply once, redraws that row and raises the matching counter by one. It returns
        // after the first normal match.
        if (::hotComments.isInitialized) {
            for ((i, comment) in hotComments.withIndex()) {
                if (comment.id == id) {
                    addReplyToComment(comment, result)
                    commentAdapter2!!.notifyItemChanged(i)
                    updateCommentCount(true, update = 1)
                    break
                }
            }
        }
        if (::normalComments.isInitialized) {
            normalComments.forEachIndexed { i, comment ->
                if (comment.id == id) {
                    addReplyToComment(comment, result)
                    commentAdapter!!.notifyItemChanged(i)
                    updateCommentCount(false, update = 1)
                    return
                }
            }
        }
    }

    /**
     * 根据评论Id移除评论
     */
    fun removeCommentById(id: Long) {
        // Removes the first match from each list through its iterator, keeping a separate index
        // for the notify call. The counter drops by the comment plus its replies: replyNum 4 gives
        // -5, and updateCommentCount clamps the result at 0.
        if (::hotComments.isInitialized) {
            val iterator = hotComments.iterator()
            var index = 0
            while (iterator.hasNext()) {
                val comment = iterator.next()
                if (comment.id == id) {
                    val comment = hotComments[index]
                    iterator.remove()
                    commentAdapter2?.notifyItemRemoved(index)
                    updateCommentCount(true, update = -comment.replyNum - 1)
                    break
                }
                index++
            }
        }
        if (::normalComments.isInitialized) {
            val iterator = normalComments.iterator()
            var index = 0
            while (iterator.hasNext()) {
                val comment = iterator.next()
                if (comment.id == id) {
                    val comment = normalComments[index]
                    iterator.remove()
                    commentAdapter?.notifyItemRemoved(index)
                    updateCommentCount(false, update = -comment.replyNum - 1)
                    return
                }
                index++
            }
        }
    }


    /**
     * 根据Id移除其回复
     */
    fun removeReplyById(list: MutableList<Comment>, adapter: CommentBaseAdapter, id: Long, replyId: Long) {
        // Finds the parent comment by id and removes the reply only when it is among the loaded
        // previews; replyNum never drops below 0. It stops after the first removal and skips a
        // parent that lacks the reply.
        var index = 0
        for (listItem in list) {
            if (listItem.id == id) {
                val comment = list[index]
                val replyComments = comment.replyComments
                val s = replyComments.indexOfFirst { it.id == replyId }
                if (s >= 0) {
                    comment.replyNum = if (comment.replyNum - 1 < 0) 0 else comment.replyNum - 1
                    comment.replyComments.removeAt(s)
                    adapter.notifyItemChanged(index)
                    return
                }
            }
            index++
        }
    }


    /**
     * 删除帖子/评论对话框
     */
    fun showDeleteCommentDialog(item: Comment?, isReply: Boolean) {
        // isReply true deletes the page's own activity or feed item; false deletes the given
        // comment, which must not be null. The message warns about replies when comments are
        // loaded for a post, or when the comment has replies. A comment with commentLevel above 0
        // is deleted through deleteComment in the view model's scope, a level-0 comment through
        // deleteCircle. The results come back to the deletion observers set in initData.
        var content = getString(com.gartanex.future.marble.R.string.all_future_delete_confirm)
        if (isReply) {
            if (::normalComments.isInitialized && normalComments.isNotEmpty()) {
                content = getString(com.gartanex.future.marble.R.string.all_future_delete_with_reply_confirm)
            }
        } else {
            if (item != null && item.replyNum > 0) {
                content = getString(com.gartanex.future.marble.R.string.all_future_delete_with_reply_confirm)
            }
        }
        val confirmText = ResourceUtils.getString(com.gartanex.future.marble.R.string.confirm)
        val cancelText = ResourceUtils.getString(com.gartanex.future.marble.R.string.cancel)
        val listener = object : CommonDialogFragment.CommonDialogListener {
            override fun onConfirm() {
                if (isReply) {
                    if (pageType == "activity") {
                        activityItem?.let {
                            activityViewModel.deletePublishedActivity(it.id, agreeCode, it.id, 0)
                        }
                    } else {
                        communityFeedItem?.let {
                            commentViewModel.deleteCircle(it.id)
                        }
                    }
                } else {
                    val comment = item!!
                    if (comment.commentLevel > 0) {
                        val viewModel = commentViewModel
                        viewModel.viewModelScope.launch {
                            viewModel.deleteComment(comment.id)
                        }
                    } else {
                        commentViewModel.deleteCircle(comment.id)
                    }
                }
            }

            override fun onCancel() {
            }
        }
        val dialog = CommonDialogFragment()
        val bundle = Bundle()
        bundle.putString("intent_param_1", content)
        bundle.putString("intent_param_2", null)
        bundle.putString("intent_param_3", cancelText)
        bundle.putString("intent_param_4", confirmText)
        bundle.putBoolean("intent_param_5", false)
        dialog.arguments = bundle
        dialog.dialogListener = listener
        dialog.show(supportFragmentManager, "deleteDialog")
    }

    /**
     * 评论成功之后回调
     */
    fun onCommentPosted(result: PostCommentResultData) {
        // A reply to a nested comment, or to any comment on an activity page, is added under its
        // target. A new top-level comment goes first when isDesc is set. Otherwise it is appended
        // only while fewer than a page of 20 comments is loaded or load-more is off, and in other
        // cases the list stays as it is. The list then scrolls to the comments, and the
        // all-comments counter rises by one; commentRequest must already have been built by
        // requestNativeData.
        val target = result.target
        if (target != null && (target.commentLevel != 0 || pageType == "activity")) {
            addReplyById(target.id, result.result)
            return
        }
        if (commentRequest.isDesc) {
            this@AllFutureH5ArticleActivity.normalComments.add(0, result.result)
            this@AllFutureH5ArticleActivity.commentAdapter!!.notifyItemRangeInserted(0, 1)
        } else {
            val size = this@AllFutureH5ArticleActivity.normalComments.size
            if (size < this@AllFutureH5ArticleActivity.commentRequest.count || !findViewById<CustomRefreshLayout>(R.id.refreshLayout)!!.isEnableLoadMore()) {
                this@AllFutureH5ArticleActivity.normalComments.add(result.result)
                this@AllFutureH5ArticleActivity.commentAdapter!!.notifyItemRangeInserted(this@AllFutureH5ArticleActivity.normalComments.size - 1, 1)
            }
        }
        findViewById<RecyclerViewForWebHorizontalScroll>(R.id.content_rec)!!.scrollToTopPosition(if (this@AllFutureH5ArticleActivity.inverseColor) 2 else 1, -ResourceUtils.dpToPxInt(44f) - this@AllFutureH5ArticleActivity.headerOffset)
        this@AllFutureH5ArticleActivity.updateCommentCount(false, 1)
    }



    /**
     * Has three states. An ended item that is not YEAR_LONG shows the overdue label in gray and
     * returns early; otherwise the label shows whether a reminder is set. Every state sets the 6dp
     * icon padding.
     */
    fun updateRemindButton(data: FeedItem) {
        if (!data.activityTime.isAccuracy("YEAR_LONG")) {
            if (data.activityTime.endTimeMillis < System.currentTimeMillis()) {
                findViewById<TextView>(R.id.remind_action)
                    .setText(R.string.all_future_remind_overdue1)
                findViewById<TextView>(R.id.remind_action)
                    .setTextColor(ResourceUtils.getColor(R.color.color_BBBBBB))
                findViewById<TextView>(R.id.remind_action)!!.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.all_future_remind_icon_gray, 0, 0, 0
                )
                findViewById<FrameLayout>(R.id.remind_area)!!.setBackgroundResource(
                    R.drawable.all_future_bg_radius_19_bg_f1f1f1_stroke
                )
                findViewById<TextView>(R.id.remind_action)!!.compoundDrawablePadding =
                    ResourceUtils.dpToPxRounded(6f)
                return
            }
        }
        if (data.isHasRemind) {
            findViewById<TextView>(R.id.remind_action)!!.setText(R.string.all_future_remind_added)
            findViewById<TextView>(R.id.remind_action)
                .setTextColor(ResourceUtils.getColor(R.color.color_3975f6))
            findViewById<TextView>(R.id.remind_action)!!.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.future_details_bottom_remind_green2, 0, 0, 0
            )
            findViewById<FrameLayout>(R.id.remind_area)!!.setBackgroundResource(
                R.drawable.all_future_bg_radius_19_bg_e8f8f5
            )
        } else {
            findViewById<TextView>(R.id.remind_action)!!.setText(R.string.all_future_add_remind)
            findViewById<TextView>(R.id.remind_action)
                .setTextColor(ResourceUtils.getColor(R.color.color_3975f6))
            findViewById<TextView>(R.id.remind_action)!!.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.all_future_remind_icon_green_small, 0, 0, 0
            )
            findViewById<FrameLayout>(R.id.remind_area)!!.setBackgroundResource(
                R.drawable.all_future_bg_radius_19_bg_bbccee_stroke
            )
        }
        findViewById<TextView>(R.id.remind_action)!!.compoundDrawablePadding =
            ResourceUtils.dpToPxRounded(6f)
    }

    var commentPresenter: CommentPresenter? = null

    /**
     * When isMore is true, the sheet adds a delete entry for the owner or a report entry for other
     * users; the bottom bar's share passes false. Shares of activities are reported with
     * comma-joined tag ids, except on boards and anonymous pages. shareData must already be set by
     * onShareRequested.
     */
    fun showShareDialog(isMore: Boolean) {
        val activity = this@AllFutureH5ArticleActivity
        if (pageType == "activity" && !isBoard && !anonymous) {
            val tagIds = activityItem!!.relatedCommonTagIds
            // foldIndexed joins the ids with commas: [3, 5] gives "3,5".
            val argArray: Array<JsonPair> = arrayOf(
                JsonPair(
                    "tagID",
                    tagIds.foldIndexed(
                        "",
                        operation = { index: Int, str: String, i: Long ->
                            "$str${i}${if (index == tagIds.size - 1) "" else ","}"
                        })
                ), JsonPair("activeID", activityItem!!.id.toString())
            )
            ReportUtil.report("activeDetail", "shareclick", *argArray)
        }
        val shareAction = ShareAction(H5ShareBridge.buildShareObject(shareData!!))
        // On activity pages, an empty source or extra key of the share media is filled in; the
        // extra key becomes the activity-detail path with the item id.
        if (pageType == "activity") {
            shareAction.shareMedia?.let {
                if (it.source.isNullOrEmpty()) {
                    it.source = "YOUR_MINI_PROGRAM_ID"
                }
                if (it.extraKey.isNullOrEmpty()) {
                    it.extraKey = "pages/activity-detail/activity-detail?id=${activityItem?.id}"
                }
            }
        }
        shareAction.setShareListener(object : DefaultShareListener() {
            // transmit(null, ...) makes resultLiveData carry a null first value, which the
            // observer in initData turns into a share Task event with the new count.
            override fun onSuccess(shared: SharePlatform) {
                // A transmit is recorded for the community feed item and for the activity item,
                // whichever of them is set.
                if (activity.communityFeedItem != null) {
                    val item = activity.communityFeedItem!!
                    val action = SocialAction()
                    action.apply {
                        this.action = "TRANSMIT"
                        setOperation(false)
                        socialId = item.id
                        socialType = item.socialType
                        userId = UserManager.getInstance().userInfoNative.id
                        toUserId = item.authorInfo.id
                    }
                    activity.socialViewModel.transmit(null, action)
                }
                if (activity.activityItem != null) {
                    val item2 = activity.activityItem!!
                    val shareAction = SocialAction().apply {
                        this.action = "TRANSMIT"
                        setOperation(false)
                        socialId = item2.id
                        socialType = "activity"
                        userId = UserManager.getInstance().userInfoNative.id
                        toUserId = item2.creator.id
                    }
                    activity.socialViewModel.transmit(null, shareAction)
                }
            }
        })
        SharePopupBuilder(this).apply {

            addEntries(shareAction, pageType, if (isBoard) "board" else "detail", null)
            itemClickListener = {
                if (it is CreatePosterChannel && activityItem != null) {
                    PostCreateActivity.start(
                        this@AllFutureH5ArticleActivity,
                        activityItem!!,
                        shareData!!
                    )
                }
                if (it is ShareChannel) {
                    // A share channel tap raises the shown count by one locally: an empty label
                    // becomes 1, and "4" becomes 5.
                    val shareView =
                        this@AllFutureH5ArticleActivity.findViewById<TextView>(R.id.tv_share_num)
                    val shareCount = if (TextUtils.isEmpty(shareView.text)) {
                        0
                    } else {
                        shareView.text.toString().toInt()
                    }
                    shareView.text = "${shareCount + 1}"

                }
            }
            if (isMore) {
                if (isOwner()) {
                    ReportModule.getModuleId(pageType)
                    items.add(
                        ShareActionEntry(
                            this,
                            object : ShareCompletionCallback {
                                override fun onCompleted() {
                                    doDelete()
                                }
                            }
                        )
                    )
                } else {
                    // The report entry describes the item as a name, a colon and the title, with
                    // an empty title when there is none: creator A with a null title gives "A:".
                    addReportEntry(
                        ReportModule.getModuleId(pageType),
                        socialId,
                        if (pageType == "activity") {
                            activityItem?.let {
                                it.creator?.name + ":" + (it.title ?: "")
                            }
                        } else {
                            communityFeedItem?.let {
                                it.authorInfo.username + ":" + (it.title ?: "")
                            }
                        }, null, null
                    )
                }
            }
            show()
        }
    }


    /**
     * True when the URL contains "/list?" or "/boardCollection?". Board pages get pageType
     * boardlist, no comment requests, no load-more, an empty holder section and a share icon. The
     * share sheet also uses the board scope.
     */
    @JvmField
    var isBoard = false
    var moduleType = "ACTIVITY"



    /**
     * Clears the top bar background and tints the left, right and second right icons and the
     * title, black when inverseColor is set and white otherwise. It then turns off light status
     * bar icons and shows the header shade. It is called on activity and board pages while they
     * are scrolled less than 80dp.
     */
    fun makeTopbarTransparent() {
        isTopbarSolid = false
        findViewById<TopbarLayout>(R.id.topbar)!!.setBackgroundColor(Color.TRANSPARENT)
        val color = if (inverseColor) 0xFF000000.toInt() else 0xFFFFFFFF.toInt()
        val tint = ColorStateList.valueOf(color)
        androidx.core.widget.ImageViewCompat.setImageTintList(
            findViewById<TopbarLayout>(R.id.topbar)!!.img_left, tint
        )
        androidx.core.widget.ImageViewCompat.setImageTintList(
            findViewById<TopbarLayout>(R.id.topbar)!!.img_right, tint
        )
        headerShadeImage?.let {
            androidx.core.widget.ImageViewCompat.setImageTintList(
                it, tint
            )
        }
        findViewById<TopbarLayout>(R.id.topbar)!!.tv_mainTitle.setTextColor(color)
        CommonUtils.clearLightStatusBar(window)
        findViewById<View>(R.id.header_shade)!!.visibility = View.VISIBLE
    }

    /**
     * Adds update to the hot or the all counter of commentData, clamped at 0, and redraws the
     * matching header; the all counter also drives the bottom bar count. Example: 3 with update -5
     * becomes 0, and both labels turn empty.
     */
    fun updateCommentCount(isHot: Boolean, update: Int) {
        if (isHot) {
            val count = hotCommentAdapter.findView<TextView>(R.id.comment_count)
            val newCount = commentData!!.hotCommentCount + update
            commentData!!.hotCommentCount = if (newCount >= 0) newCount else 0
            count.text =
                if (commentData!!.hotCommentCount > 0) "(${commentData!!.hotCommentCount})" else ""
        } else {
            val count = normalCommentAdapter.findView<TextView>(R.id.comment_count)
            val newCount = commentData!!.allCommentCount + update
            commentData!!.allCommentCount = if (newCount >= 0) newCount else 0
            count.text =
                if (commentData!!.allCommentCount > 0) "(${commentData!!.allCommentCount})" else ""
            findViewById<TextView>(R.id.tv_comment_num)!!.text =
                if (commentData!!.allCommentCount > 0) "${commentData!!.allCommentCount}" else ""
        }
    }

    /**
     * Reverses makeTopbarTransparent: a white bar, black icons and title, light status bar icons
     * and a hidden shade.
     */
    fun restoreTopbarStyle() {
        if (isTopbarSolid) {
            return
        }
        isTopbarSolid = true
        findViewById<TopbarLayout>(R.id.topbar)!!.setBackgroundColor(0xFFFFFFFF.toInt())
        val color = 0xFF000000.toInt()
        val tint = ColorStateList.valueOf(color)
        androidx.core.widget.ImageViewCompat.setImageTintList(
            findViewById<TopbarLayout>(R.id.topbar)!!.img_left, tint
        )
        androidx.core.widget.ImageViewCompat.setImageTintList(
            findViewById<TopbarLayout>(R.id.topbar)!!.img_right, tint
        )
        headerShadeImage?.let {
            androidx.core.widget.ImageViewCompat.setImageTintList(
                it, tint
            )
        }
        findViewById<TopbarLayout>(R.id.topbar)!!.tv_mainTitle.setTextColor(color)
        CommonUtils.setLightStatusBar(window)
        findViewById<View>(R.id.header_shade)!!.visibility = View.GONE
    }
  var articlePresenter: ArticlePresenter? = null
  var commentList: List<Comment>? = null
  // When false, the topbar edit icon is tinted white.
  var darkTopbarIcons = true
  var isEdited = false
  var isPageLoaded = false

  /**
   * Reads content.inverseColor, false when missing. Activity pages parse the content as
   * FeedItemEx, show the reminder area instead of the like and comment buttons, and give owners an
   * edit icon. Other pages parse SocialFeedInfo and show like, comment and share counts. Anonymous
   * pages return right after parsing, so the bottom bar is never made visible.
   */
  override fun setParams(params: JSONObject) {
    inverseColor = params.getJSONObject("content")?.getBoolean("inverseColor") ?: false
    if (pageType == "activity") {
      makeTopbarTransparent()
      activityItem =
        JSON.parseObject(params.getString("content"), FeedItemEx::class.java)

      if (anonymous) return
      findViewById<FrameLayout>(R.id.remind_area)!!.visibility = View.VISIBLE
      findViewById<ImageView>(R.id.bottom_icon_like)!!.visibility = View.GONE
      findViewById<TextView>(R.id.tv_like_num)!!.visibility = View.GONE
      findViewById<TextView>(R.id.btn_comment)!!.visibility = View.GONE
      bindRemindArea()

      if (isOwner()) {
        findViewById<TopbarLayout>(R.id.topbar)!!.setRight2Image(
          resources.getDrawable(
            com.gartanex.future.marble.R.drawable.future_general_tittle_edit_black, theme
          )
        )
        headerShadeImage =
          findViewById<TopbarLayout>(R.id.topbar)
            .findViewById(com.gartanex.future.marble.R.id.img_topbar_right_2)
        if (!darkTopbarIcons) {
          headerShadeImage?.let {
            TintUtils.applyTint(
              it, ColorStateList.valueOf(0xFFFFFFFF.toInt())
            )
          }
        }
        headerShadeImage?.setOnClickListener(AllFutureH5ArticleClickListener(0, this))
      }
    } else {
      communityFeedItem =
        JSON.parseObject(params.getString("content"), SocialFeedInfo::class.java)
      if (anonymous) return
      findViewById<ImageView>(R.id.bottom_icon_like)!!.visibility = View.VISIBLE
      findViewById<TextView>(R.id.tv_like_num)!!.visibility = View.VISIBLE
      findViewById<TextView>(R.id.btn_comment)!!.visibility = View.VISIBLE
      findViewById<FrameLayout>(R.id.remind_area)!!.visibility = View.GONE
      findViewById<TextView>(R.id.tv_share_num)!!.text =
        "${if (communityFeedItem!!.transmitNum <= 0) "" else communityFeedItem!!.transmitNum}"
      updateLikeView()
    }
    findViewById<ConstraintLayout>(R.id.bottom_bar)!!.visibility = View.VISIBLE
    findViewById<TextView>(R.id.btn_comment)!!.setOnClickListener(AllFutureH5ArticleClickListener(1, this))
    findViewById<ImageView>(R.id.bottom_icon_comment)!!.setOnClickListener(AllFutureH5ArticleClickListener(2, this))
    findViewById<ImageView>(R.id.bottom_icon_share)!!.setOnClickListener(AllFutureH5ArticleClickListener(3, this))
  }

  /**
   * Switches the page to another item, taking duration as the new social id. Sections from the end
   * down to index 2 are removed, keeping the first two. Every id= match in the URL is rewritten
   * before the reload: ".../detail?id=42&isAnchorComment=1" with 77 gives
   * "...?id=77&isAnchorComment=1". isRefreshing makes the next response add a fresh comment
   * section.
   */
  override fun setDuration(duration: Long) {
    commentAdapter3.apply {
      for (i in (itemCount - 1) downTo 2) {
        removeAdapterAndNotify(i)
      }
    }

    isRefreshing = true
    socialId = duration
    var url = url
    if (url != null) {
      if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(duration.toString())) {
        val p: Pattern = Pattern.compile("(id=[^&]*)")
        val m = p.matcher(url)
        val replaceStr: String = "id=${duration}"
        url = m.replaceAll(replaceStr)
      }
      this.url = url
      webFragment.loadPage(url)
    }

    CommonUtils.showLoading()
  }

  /**
   * Keeps the share parameters and shows the top bar's right icon: a share icon on boards, a more
   * icon elsewhere.
   */
  override fun onShareRequested(data: PostParams, sourceWebFragment: WebPageFragment) {
    shareData = data
    findViewById<TopbarLayout>(R.id.topbar)
      .setRightImage(
        resources.getDrawable(
          if (isBoard) com.gartanex.future.marble.R.drawable.all_future_icon_share
          else com.gartanex.future.marble.R.drawable.future_general_tittle_more_black, theme
        )
      )
  }

  /**
   * Registers with EventBus, which onDestroy undoes, then gets the view models and observes them.
   * Posted comments reach onCommentPosted, after which the comment dialog is dismissed.
   * shortCommentDialog must exist by then, as it does when posting goes through
   * postCommentWithMedia.
   */
  override fun initData(savedInstanceState: Bundle?) {
    EventBus.getDefault().register(this)
    remindViewModel = ViewModelProvider(this).get(RemindViewModel::class.java)
    commentViewModel = ViewModelProvider(this).get(CommentViewModel::class.java)
    socialViewModel = ViewModelProvider(this).get(SocialBehaviorViewModel::class.java)
    ViewModelProvider(this).get(EmptyViewModel::class.java)
    activityViewModel = ViewModelProvider(this@AllFutureH5ArticleActivity).get(
      PublishedActivityViewModel::class
        .java
    )

    commentViewModel.newComment.observe(this, Observer {
      onCommentPosted(it ?: return@Observer)
      shortCommentDialog.dismiss()
      ToastUtils.showToast(getString(com.gartanex.future.marble.R.string.comment_success))
      CommonUtils.dismissLoading()
    })
    // A circle post becomes a Comment with no target, so onCommentPosted handles it as a new
    // top-level comment.
    commentViewModel.circlePosted.observe(this, Observer {
      onCommentPosted(PostCommentResultData(null, it.convertToComment().also { comment ->
        comment.socialId = socialId
      }))
      shortCommentDialog.dismiss()
      ToastUtils.showToast(getString(com.gartanex.future.marble.R.string.comment_success))
      CommonUtils.dismissLoading()
    })
    commentViewModel.errorMessage.observe(this, Observer { ToastUtils.showToast(it) })

    // Handles each comments response in order. It stores the response, adds a hot section when
    // there are hot comments, and adds an all-comments section on the first response or after
    // setDuration. It then binds the list fully on a first page that requested hot comments,
    // replaces it on a first page without them, or appends a later page. The cursor moves only
    // afterwards: a first response with next id 123 is bound as a first page and then sets
    // commentFrom to 123.
    fun initHotCommentsAfterBehavior(data: CommentListResponse) {
      CommonUtils.dismissLoading()
      commentData = data
      if (data.hotComments.isNullOrEmpty().not()) {
        initHotComments(data)
      }
      if (!::normalCommentAdapter.isInitialized || isRefreshing) {
        normalCommentAdapter =
          CommentListAdapter(
            findViewById<RecyclerViewForWebHorizontalScroll>(
              R.id.content_rec
            ), com.gartanex.future.marble.R.layout.allfuture_comment_comments
          )
        commentAdapter3.addAdapter(normalCommentAdapter)
        isRefreshing = false
      }

      if (commentFrom == 0L) {
        if (commentRequest!!.isNeedHotComment) {
          initNormalComments(data)
        } else {
          refreshNormalComments(data)
        }
      } else {
        onMoreComments(data.comments)
      }

      // Load-more stays enabled only while the response reports that more comments follow.
      if (data.isHasNext) {
        commentFrom = data.nextFromComment

        findViewById<CustomRefreshLayout>(R.id.refreshLayout)!!.finishLoadMore(true)
        findViewById<CustomRefreshLayout>(R.id.refreshLayout)!!.setEnableLoadMore(true)
      } else {
        findViewById<CustomRefreshLayout>(R.id.refreshLayout)!!.finishLoadMore(true)
        findViewById<CustomRefreshLayout>(R.id.refreshLayout)!!.setEnableLoadMore(false)
      }
      if (!isRefreshDisabled) {
        // After 200ms, pages opened on their comments scroll down to them.
        findViewById<CustomRefreshLayout>(R.id.refreshLayout)!!.postDelayed(
          { scrollToAppoint(this@AllFutureH5ArticleActivity) },
          200
        )
      }
    }

    commentViewModel.comments.observe(this, Observer {
      initHotCommentsAfterBehavior(it ?: return@Observer)

    })
    // A failed load still redraws all sections and makes the same delayed scroll.
    commentViewModel.loadError.observe(this@AllFutureH5ArticleActivity, Observer {
      commentAdapter3.notifyDataSetChanged()
      if (!isRefreshDisabled) {
        findViewById<CustomRefreshLayout>(R.id.refreshLayout)!!.postDelayed(
          { scrollToAppoint(this@AllFutureH5ArticleActivity) },
          200
        )
      }
    })

    commentViewModel.deletedCircleId.observe(this@AllFutureH5ArticleActivity, AllFutureH5ArticleChangeObserver(0, this))
    commentViewModel.deletedCommentId.observe(this@AllFutureH5ArticleActivity, AllFutureH5ArticleChangeObserver(1, this))

    // A SocialFeedInfo result is a like. Its second value becomes likeNum, the bottom bar is
    // redrawn, and a like Task is posted over EventBus. The page then runs
    // detailSpecialAction('star', ...) with the encoded isLike, socialId and socialType. A null
    // first value is a transmit, posted as a share Task with the new count.
    socialViewModel.resultLiveData.observe(this, Observer {
      if (it.first is SocialFeedInfo) {
        communityFeedItem!!.likeNum = (it.second as Number).toInt()
        updateLikeView()
        postLikeEvent()

        val dataMap = JSONObject()
        dataMap.put("isLike", communityFeedItem!!.isLike)
        dataMap.put("socialId", socialId)
        dataMap.put("socialType", pageType)
        val str =
          StringUtils.encode(
            dataMap.toJSONString()
          )
        webFragment.runScript(
          "detailSpecialAction('star','$str')"
        )
      } else if (it.first == null && communityFeedItem != null) {
        EventBus.getDefault().post(
          Task().apply {
            this.title = "share"
            this.id = communityFeedItem!!.id
            this.priority = (it.second as Number).toInt()
          }
        )
      }
    })

    activityViewModel!!.deletedActivityId.observe(this, AllFutureH5ArticleChangeObserver(2, this))

    // Each observer answers only a pending callback and then clears it, so one reminder request
    // gets one reply.
    remindViewModel.remindTimeInfo.observe(this, Observer {
      if (pendingCallback != null) {
        pendingCallback!!.invoke(
          JSONObject().apply {
            put("flag", 1)
            put("content", JSONObject().apply {
              put("list", it.items)
            })
          }.toJSONString()
        )
        pendingCallback = null
      }
    })

    remindViewModel.saveFailure.observe(this, Observer {
      if (pendingCallback != null) {
        pendingCallback!!.invoke(
          JSONObject().apply {
            put("flag", 0)
          }.toJSONString()
        )
        pendingCallback = null
      }
    })
  }
    /**
     * Sets up the transparent status bar and the list, then reads the URL. The id parameter must
     * be present and numeric, since it goes through !! and toLong. pageType comes from the path,
     * checked in the order expert, guess, circle, vote: "/circle" gives circle and "/detail" gives
     * activity. Board URLs then override it with boardlist.
     */
    override fun initView(saveInstanceState: Bundle?) {
        CommonUtils.setTransparentStatusBar(window)
        CommonUtils.setLightStatusBar(window)
        var statusBarHeight = 0
        val statusBarHeightResId = applicationContext.resources.getIdentifier(
            "status_bar_height",
            "dimen", "android"
        )
        // getIdentifier returns 0 when the dimension does not exist, and the height then stays 0.
        if (statusBarHeightResId > 0) {
            statusBarHeight = applicationContext.resources.getDimensionPixelSize(statusBarHeightResId)
        }

        headerOffset = statusBarHeight

        findViewById<RecyclerViewForWebHorizontalScroll>(R.id.content_rec)!!.apply {
            this.layoutManager = LinearLayoutManager(this@AllFutureH5ArticleActivity, RecyclerView.VERTICAL, false)
            this.adapter = this@AllFutureH5ArticleActivity.adapter
            this.addItemDecoration(TopSpacingDecoration(8f))
        }
        // Attaches the vertical bounce overscroll effect to the list
        VerticalOverScrollBounceEffectDecorator(RecyclerViewOverScrollDecorAdapter(findViewById<RecyclerViewForWebHorizontalScroll>(R.id.content_rec)))

        contentPresenter =  RemindManager.create(this)

        url = intent.getStringExtra("url")?: ""
        val uri = Uri.parse(url)
        socialId = uri.getQueryParameter("id")!!.toLong()
        val path = uri.path ?: "activity"
        pageType = when {
            path.contains("expert") -> "expert"
            path.contains("guess") -> "guess"
            path.contains("circle") -> "circle"
            path.contains("vote") -> "vote"
            else -> "activity"
        }
        isBoard = url!!.contains("/list?") || url!!.contains("/boardCollection?")
        if(isBoard) pageType = "boardlist"
        agreeCode = uri.getQueryParameter("auditStatus")?: "AGREE"
        // WAIT and REJECT show the audit bar with their message and set notApproved. That hides
        // the detail header, stops comment requests and load-more, and adds an empty holder.
        when(agreeCode){
            "WAIT" -> {
                findViewById<LinearLayout>(R.id.bottom_status_audit_bar)!!.visibility = View.VISIBLE
                findViewById<TextView>(R.id.bottom_hint)!!.text = getString(AllFutureR.string.audit_waiting)
                notApproved = true
            }
            "REJECT" -> {
                findViewById<LinearLayout>(R.id.bottom_status_audit_bar)!!.visibility = View.VISIBLE
                findViewById<TextView>(R.id.bottom_hint)!!.text = getString(AllFutureR.string.audit_reject)
                notApproved = true
            }
        }
        findViewById<TextView>(R.id.btn_edit)!!.setOnClickListener(ArticleEditClickListener(this))
        showDetailHeader = intent.getBooleanExtra("intent_param_3", false)
        // The header section goes in at index 0, ahead of the web page, which pushes every later
        // section down by one. intent_param_1 is parsed as the feed item JSON, and the id in
        // intent_param_2 defaults to 0.
        if(showDetailHeader && !notApproved) {
            val headerFragmentAdapter = LayoutAdapter(findViewById<RecyclerViewForWebHorizontalScroll>(R.id.content_rec),
                AllFutureR.layout.allfuture_item_detail_header_fragment_container)
                    .also { adapter.addAdapter(it, 0) }
            val itemJson = intent.getStringExtra("intent_param_1")
            val pageId = intent.getLongExtra("intent_param_2", 0L)
            feedItem = itemJson?.let { JSON.parseObject(itemJson, FeedItem::class.java) }
            val detailFragment = supportFragmentManager.findFragmentById(AllFutureR.id.header_fragment_container) as DetailHeaderFragment
            detailFragment.loadHeader(pageId,feedItem)
        }

        // The web page section is appended after the header, when there is one.
        webAdapter =  LayoutAdapter(findViewById<RecyclerViewForWebHorizontalScroll>(R.id.content_rec),AllFutureR.layout.allfuture_item_web_fragment)
            .also {
                adapter.addAdapter(it)
            }

        webFragment = supportFragmentManager.findFragmentById(AllFutureR.id.webfragment) as AllFutureWebFragment
        webFragment.loadPage(url!!)

        pageTypeCode = if(pageType == "activity") "ACTIVITY" else "SOCIAL"
        // Any isAnchorComment value above 0 makes each comments response scroll to the comments.
        uri.getQueryParameter("isAnchorComment")?.let { isAnchorComment = it.toInt() > 0 }
        // Boards and unapproved pages end in an empty holder section instead of comments.
        if(isBoard || notApproved){
            adapter.addAdapter(LayoutAdapter(findViewById<RecyclerViewForWebHorizontalScroll>(R.id.content_rec),AllFutureR.layout.allfuture_page_empty_holder)
                , adapter.items.size)
        }
        if(pageType == "activity"||isBoard) {
            makeTopbarTransparent()
        }else {
            restoreTopbarStyle()
        }
        findViewById<TopbarLayout>(R.id.topbar)!!.setOnTopbarClickListener(TitleBarClickListener(this))
        // Hides the network error view that dismiss showed, shows the web view again and reloads
        // the page.
        findViewById<TextView>(R.id.btn_refresh)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<LinearLayout>(R.id.net_error)!!.visibility = View.GONE
                webFragment.webView?.visibility = View.VISIBLE
                webFragment.reloadPage()
            }
        })
        // Pull-to-refresh is off on every page; the refresh layout here drives only load-more.
        findViewById<CustomRefreshLayout>(R.id.refreshLayout)!!.setEnableRefresh(false)
        if (isBoard || notApproved) {
            findViewById<CustomRefreshLayout>(R.id.refreshLayout)!!.setEnableLoadMore(false)
        } else {
            findViewById<CustomRefreshLayout>(R.id.refreshLayout)!!.setOnLoadMoreListener(LoadMoreListener(this))
        }
        // scrollOffset adds up dy from the first scroll on. On activity and board pages the top
        // bar turns white from 80dp of scroll, which is 240px at density 3, and transparent below
        // that.
        findViewById<RecyclerViewForWebHorizontalScroll>(R.id.content_rec)!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollOffset += dy
                if(pageType == "activity"||isBoard) {
                    if(scrollOffset >= DensityUtils.dpToPxFloat(80f))
                        restoreTopbarStyle()
                    else
                        makeTopbarTransparent()
                }
            }
        })

    }

    override fun setSubtitle(title: CharSequence?) {
        findViewById<TopbarLayout>(R.id.topbar)!!.setMainTitle(title)
    }

    /**
     * Request code 17 reloads the web page before super runs; a posted-comment result carried in
     * the data then goes to onCommentPosted.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(requestCode == 17){
            webFragment.reloadPage()
        }
        super.onActivityResult(requestCode, resultCode, data)
        val postCommentResultData: PostCommentResultData? =
            PostCommentFragment.getCommentResult(requestCode, resultCode, data)
        if (postCommentResultData != null) {
            onCommentPosted(postCommentResultData)
        }
    }

    override fun onBackPressedSupport() {
        super.onBackPressedSupport()
        overridePendingTransition(AllFutureR.anim.left_in, AllFutureR.anim.right_out)
    }

    public override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Type 1 adds the carried comment as a reply under commentId, when a comment is present. Any
     * other type is a deletion. When commentId equals the comment's id, a top-level comment was
     * removed; otherwise the comment is removed as a reply of commentId from both lists. Deletion
     * events must carry a comment.
     */
    @Subscribe
    fun onEvent(action: CommentEvent){
        val comment = action.data
        if(action.type == 1){
            if(comment != null) addReplyById(action.commentId, comment)
        }else{
            val deletedId = action.commentId
            val id = comment!!.id
            if(deletedId == id){
                removeCommentById(deletedId)
            }else{
                if(::hotComments.isInitialized) removeReplyById(hotComments!!, commentAdapter2!!, deletedId, id)
                if(::normalComments.isInitialized) removeReplyById(normalComments!!, commentAdapter!!, deletedId, id)
            }
        }
    }

    /**
     * Focuses the web view unless a detail header is shown. Except on boards and unapproved pages,
     * each call starts a fresh first-page comment request.
     */
    override fun show() {
        if(!showDetailHeader)
            webFragment.webView?.requestFocus()
        if(!isBoard && !notApproved) {
            requestNativeData(true)
        }
    }

    /**
     * Shows the network error view and hides the web view; the refresh button set in initView
     * undoes both.
     */
    override fun dismiss() {
        findViewById<LinearLayout>(R.id.net_error)!!.visibility = View.VISIBLE
        webFragment.webView?.visibility = View.GONE
    }
    private lateinit var webAdapter: LayoutAdapter
    /**
     * Read from intent_param_3. With a header at index 0, the hot section is inserted at position
     * 2 and comment scrolls target position 2 instead of 1.
     */
    private var showDetailHeader = false
    private var notApproved = false
    private var scrollOffset = 0
    /**
     * Read from the isAnchorComment query parameter. When true, each comments response and each
     * load error scroll the list to the comments.
     */
    private var isAnchorComment = false
    /**
     * Holds the sections of content_rec in order: the optional detail header, the web page, hot
     * comments, all comments, then a footer or an empty holder.
     */
    private val adapter = MultiTypeAdapter()
    private var refresh: Boolean = false
    private var currentIndex: Int = 0
    private var articleHelper: ArticleHelper? = null
    private var panelItems: List<PanelItem>? = null
    private var panelAdapter: PanelAdapter? = null
    fun title(): String? = null

    override fun getContentViewID(): Int
        = R.layout.activity_all_future_h5_article

    /**
     * Reloads the page when a follow change arrives while this activity is below RESUMED, for
     * example while another screen covers it.
     */
    @Subscribe
    fun onEvent(action: FollowRequestHolder) {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            this.webFragment.reloadPage()
        }
    }

    /**
     * Returns false for signed-out users and before the item is parsed. Otherwise it compares the
     * user id with the activity creator's id on activity pages and with the feed author's id
     * elsewhere.
     */
    fun isOwner(): Boolean {
        if (!UserManager.getInstance().isLoggedIn) return false
        return if (pageType == "activity") {
            (activityItem != null && UserManager.getInstance().userInfoNative.id == activityItem?.creator?.id)
        } else {
            (communityFeedItem != null && UserManager.getInstance().userInfoNative.id == communityFeedItem?.authorInfo?.id)
        }
    }

    /**
     * An item in a series (relateId above 0) without a series reminder gets a dialog: cancel saves
     * a reminder for this item only, and confirm saves one for the whole series. Every other item,
     * including one with relateId 0, is reported and saved at once. YEAR and MONTH items also show
     * a toast after saving.
     */
    fun addRemind(item: FeedItem, remindTimes: List<Int>?) {
        if (item.relateId > 0 && !item.isHasRemindRelated) {
            val title = getString(R.string.all_future_remind_series_title)
            // The dialog names the group when it has a name, and the item otherwise.
            val name = if (item?.groupName != null) item?.groupName else item.title
            val confirm = ResourceUtils.getString(R.string.confirm)
            val lc = getString(R.string.all_future_remind_current_only)
            val dialogListener = object : CommonDialogFragment.CommonDialogListener {
                override fun onCancel() {
                    doReportAddPath1(item)
                    submitRemind(item, false, remindTimes)
                    if (item.activityTime.isAccuracy("YEAR") || item.activityTime.isAccuracy("MONTH")) {
                        AppUtils2.showToast(ResourceUtils.getString(R.string.all_future_remind_later))
                    }
                }

                override fun onConfirm() {
                    doReportAddPath2(item)
                    submitRemind(item, true, remindTimes)
                    if (item.activityTime.isAccuracy("YEAR") || item.activityTime.isAccuracy("MONTH")) {
                        AppUtils2.showToast(ResourceUtils.getString(R.string.all_future_remind_later))
                    }
                }
            }
            val paramsBundle = Bundle()
            paramsBundle.putString("intent_param_1", title)
            paramsBundle.putString("intent_param_2", name)
            paramsBundle.putString("intent_param_3", lc)
            paramsBundle.putString("intent_param_4", confirm)
            paramsBundle.putBoolean("intent_param_5", false)
            CommonDialogFragment().apply {
                arguments = paramsBundle
                listener = dialogListener
            }.apply { show(supportFragmentManager, "save_series") }
        } else { // 非系列提醒， 不用展示dialog
            val addClickParams = arrayOf(
                    JsonPair("activeID", "${item.id}"),
                    JsonPair("firstTag", StringUtils.join(item.commonTagIds.map { "$it" }, ",")),
                    JsonPair("series", "False"),
                    JsonPair("position", item.position),
                    JsonPair("tagID", StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
            )
            val addClickAnalysis = Analysis("remindbutton", "addclick")
            val addClickMap = JSONObject()
            for (pair in addClickParams) {
                addClickMap.put(pair.key, pair.value)
            }
            addClickAnalysis.param = addClickMap
            Analytics.report(addClickAnalysis)
            if (isCommentsShown || hasPendingRefresh) {
                val showParams = arrayOf(
                        JsonPair("activeID", "${item.id}"),
                        JsonPair("firstTag", StringUtils.join(item.commonTagIds.map { "$it" }, ",")),
                        JsonPair("series", "False"),
                        JsonPair("position", item.position),
                        JsonPair("tagID", StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
                )
                val showAnalysis = Analysis("dlg_chooseremindtime", "show")
                val showMap = JSONObject()
                for (pair in showParams) {
                    showMap.put(pair.key, pair.value)
                }
                showAnalysis.param = showMap
                Analytics.report(showAnalysis)
                if (isFeedLoaded) {
                    val itemClickParams = arrayOf(
                            JsonPair("activeID", "${item.id}"),
                            JsonPair("firstTag", StringUtils.join(item.commonTagIds.map { "$it" }, ",")),
                            JsonPair("series", "False"),
                            JsonPair("position", item.position),
                            JsonPair("tagID", StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
                    )
                    val itemClickAnalysis = Analysis("dlg_chooseremindtime", "itemclick")
                    val itemClickMap = JSONObject()
                    for (pair in itemClickParams) {
                        itemClickMap.put(pair.key, pair.value)
                    }
                    itemClickAnalysis.param = itemClickMap
                    Analytics.report(itemClickAnalysis)
                }
            }
            submitRemind(item, false, remindTimes)
            if (item.activityTime.isAccuracy("YEAR") || item.activityTime.isAccuracy("MONTH")) {
                AppUtils2.showToast(ResourceUtils.getString(R.string.all_future_remind_later))
            }
        }
    }

    /**
     * YEAR and MONTH items skip time selection. For other items computeRemindTimes decides:
     * accepted times are saved directly, and with no choices the date picker opens. When there are
     * choices, a time dialog opens; its selection goes to addRemind, its confirm sets
     * isFeedLoaded, and its cancel reports and clears both flags.
     */
    fun showRemindDialog(item: FeedItem, callback: ((Any?) -> Unit)? = null) {
        if (callback != null) {
            pendingCallback = callback
        }
        if (item.activityTime.isAccuracy("YEAR") || item.activityTime.isAccuracy("MONTH")) {
            addRemind(item, null)
            return
        }

        val result = contentPresenter.computeRemindTimes(item)
        if (result.first) {
            hasPendingRefresh = false
            // second!! requires times whenever first is true.
            addRemind(item, result.second!!)
        } else {
            val times = result.second
            if (times == null || times.isEmpty()) {
                showSpecialDialog(item)
            } else {
                hasPendingRefresh = true
                val dialog = RemindTimeDialog.Companion.create(RemindTimeDialog.TimeConfig(item.activityTime, null))
                dialog.callback = object : RemindListener {
                    override fun onItemsSelected(list: ArrayList<Int>) {
                        addRemind(item, list)
                    }

                    override fun onConfirm() {
                        isFeedLoaded = true
                    }

                    override fun onCancel() {
                        doReportAddCancel(item)
                        hasPendingRefresh = false
                        isFeedLoaded = false
                    }
                }
                dialog.show(supportFragmentManager, "remindTimeSelectDialog")
            }
        }
    }

    /** The bottom bar's share: the plain share sheet (the top bar's adds delete or report). */
    fun showSharePanel() = showShareDialog(false)

    /**
     * Scrolls the list so the comments (after the article, and the header when there is one) sit
     * under the top bar: for a page opened on its comments (isAnchorComment) and for one without any.
     */
    private fun scrollToComments() {
        findViewById<RecyclerViewForWebHorizontalScroll>(R.id.content_rec).scrollToTopPosition(
            if (showDetailHeader) 2 else 1, -ResourceUtils.dpToPxInt(44f) - headerOffset)
    }

    /**
     * Scrolls to the comments section when there are no comments to show.
     */
    private fun onNoComments() = scrollToComments()

    /**
     * Called 200ms after each comments response or load error; only pages opened on their comments
     * move.
     */
    private fun scrollToAppoint(activity: AllFutureH5ArticleActivity) {
        if (activity.isAnchorComment) activity.scrollToComments()
    }

    /**
     * Opens the date-time picker with forbidPast. AllFutureH5ArticleTimeListener receives the
     * choice along with this activity and the item.
     */
    fun showSpecialDialog(item: FeedItem, callback: ((Any?) -> Unit)? = null) {

        if (callback != null) {
            pendingCallback = callback
        }
        DateTimePickerDialog.Companion.newInstance("forbidPast", null).also {
            it.callback = AllFutureH5ArticleTimeListener(this, item)
        }.also {
            it.show(supportFragmentManager, "special_dialog")
        }
    }
}

/** The signed-in user under the name these pages read it by. */
private val UserManager.userInfoNative get() = userInfo

/** Scrolls the list so the item at position sits offset pixels below the top (AppUtils2.scrollToTopPosition). */
private fun RecyclerView.scrollToTopPosition(position: Int, offset: Int) =
    AppUtils2.scrollToTopPosition(this, position, offset, null, 4)

/** The comment event (app.model.Item): priority is the kind, payload the comment, timestamp the comment id. */
private val CommentEvent.type get() = priority
private val CommentEvent.data get() = payload
private val CommentEvent.commentId get() = timestamp
