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
import app.article.BubbleDismiss
import app.article.BubbleItemClick
import app.article.H5ShareBridge
import app.base.BaseFragment
import app.browse.image.BrowseImageBuilder
import app.comment.CommentDraft
import app.comment.CommentPayload
import app.comment.CommentSubmitter
import app.comment.CommentViewModel
import app.comment.ShortCommentDialog
import app.comment.reply.ArticlePresenter
import app.comment.adapter.BaseCommentAdapter
import app.comment.adapter.NormalCommentAdapter
import app.community.viewmodel.SocialBehaviorViewModel
import app.lifecycle.MyActivityManager
import app.page.AnalysisManager
import app.page.JsonPair
import app.popup.bubble.BubblePopupWindow
import app.remind.RemindManager
import app.remind.RemindViewModel
import app.res.ResUtils
import app.share.PostParams
import app.share.popup.base.BaseQuickAdapter
import app.share.popup.base.listener.ItemClickListener
import app.social.feed.model.SocialFeedInfo
import app.util.AppUtils
import app.util6.CommonUtils

import java.util.ArrayList

class AllFutureH5ArticleActivity : FutureSupportActivity(), H5ShareBridge.ShareHost, BaseFragment, ArticleView {
    companion object
    private lateinit var remindViewModel: RemindViewModel
    private lateinit var contentPresenter: RemindManager
    private var isCommentsShown: Boolean = false
    private var hasPendingRefresh: Boolean = false

    var isFeedLoaded = false
    var activityItem: FeedItemEx? = null
    var communityFeedItem: SocialFeedInfo? = null
    var commentData: CommentListResponse? = null
    private var headerShadeImage: ImageView? = null
    private var inverseColor: Boolean = false
    private var isRefreshDisabled: Boolean = false
    private var feedItem: FeedItem? = null
    private var pendingCallback: ((Any) -> Unit)? = null
    private var isRefreshing: Boolean = false
    private var headerOffset: Int = 0
    private var shareData: PostParams? = null
    private var webFragment: AllFutureWebFragment ?=null

    private lateinit var listAdapter: CommentListAdapter
    private lateinit var hotCommentAdapter: CommentListAdapter
    private lateinit var normalCommentAdapter: CommentListAdapter
    private var commentAdapter: ArticlePresenter? = null
    private var commentAdapter2 : NormalCommentAdapter? = null
    private val multiTypeAdapter = MultiTypeAdapter()
    lateinit var commentViewModel: CommentViewModel
    lateinit var socialViewModel: SocialBehaviorViewModel
    private var activityViewModel: PublishedActivityViewModel? = null

    //评论
    lateinit var shortCommentDialog: ShortCommentDialog
    private val commentSubmitter = object : CommentSubmitter {
        override fun postComment(socialId: Long, socialType: String, content: String?, commentBean: Comment?) {
            // pageTypeCode is sent only for a top-level comment (commentBean null); replies to or
            // edits of an existing comment send null. authorId falls back to 0 when the feed item
            // or its author is not known.
            PostCommentActivity.start(this@AllFutureH5ArticleActivity, socialId, socialType, content,
                pageCode = if(commentBean==null) pageTypeCode else null, comment = commentBean,
                authorId = communityFeedItem?.authorInfo?.id ?: 0L)
        }

        override fun postReply(socialId: Long, socialType: String, content: String?, commentBean: Comment?) {
            PostCommentActivity.start(this@AllFutureH5ArticleActivity, socialId, socialType, content, 2,
                if(commentBean==null) pageTypeCode else null, commentBean, communityFeedItem?.authorInfo?.id ?: 0L)
        }

        override fun editComment(socialId: Long, socialType: String, content: String?, commentBean: Comment?) {
            PostCommentActivity.start(this@AllFutureH5ArticleActivity, socialId, socialType, content, 1,
                if(commentBean==null) pageTypeCode else null, commentBean, communityFeedItem?.authorInfo?.id ?: 0L)
        }

        override fun postCommentWithMedia(socialId: Long, socialType: String, text: String?, content: String, media: List<Uri>?, item: Comment?) {
            // A comment on an activity with no target comment goes out as a draft through
            // postCircle; every other case goes through postComment with a payload.
            if(socialType == "activity" && item == null){//外部评论
                val request1 = CommentDraft(socialId, null, pageTypeCode, content).toPublishRequest()
                commentViewModel.postCircle(request1)
            }else{//动态评论
                // A new comment gets a fresh Comment whose userInfo is the feed author's info; a
                // reply reuses the comment being answered, so the payload carries that comment's
                // own fields.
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

            // The loading indicator is shown for both branches, after the request has been handed
            // to the view model.
            CommonUtils.showLoading()
        }
    }
    // 公共评论
    private var pageTypeCode: String = "ACTIVITY"
    //《长文页》
    private var pageType: String = "activity"
    private var socialId: Long = 0
    private var url: String? = null
    private var agreeCode = "AGREE"
    private var isBoard: Boolean = false
    private var anonymous: Boolean = false
    //评论
    private val childClickListener = object : ItemClickListener() {
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            // The backing list is chosen by adapter identity: any adapter other than
            // commentAdapter reads normalComments, so position must index the list bound to the
            // adapter that fired the click.
            val item = if(adapter == commentAdapter) hotComments[position] else normalComments[position]
            when (view!!.id) {
                R.id.comment_comment_count -> {
                    CommentDetailActivity.startWithComment(this@AllFutureH5ArticleActivity, socialId, pageType, item)
                }
                R.id.big_image -> {
                    val contents = item.content
                    // 评论中的第一个视频
                    var video: VideoInfo? = null
                    // Only the first VIDEO element is used. A comment with any video opens the
                    // media player instead of the image browser.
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
                        builder.setCanDownload(false)
                        builder.showIndicator = false
                        // images stays null until the first IMAGE element is found, and only the
                        // first image url is passed to the browser.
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
                        builder.setImages(arrayOf(images!![0].url))
                        builder.show()
                    }
                }
                R.id.icon_like -> {
                    // Liking requires a logged-in user; otherwise login opens from the current
                    // foreground activity and the like state is left unchanged.
                    if (!UserManager.getInstance().isLoggedIn) {
                        WanMeiLoginActivity.start(MyActivityManager.getInstance().currentActivity)
                        return
                    }
                    socialViewModel.apply {
                        val action = SocialAction().apply {
                            action = "LIKE"
                            // operation carries the like state from before the tap, because
                            // item.isLike is flipped only after like() has been called.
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
                    // Liking adds one; unliking subtracts one but never goes below zero, so 5
                    // becomes 4 and 0 stays 0.
                    item.likeNum = if(item.isLike) item.likeNum + 1 else if(item.likeNum <= 0) 0 else item.likeNum - 1
                    adapter!!.notifyItemChanged(position)
                    // 同步另一个列表中同一条评论的点赞状态
                    val oppositeAdapter: BaseCommentAdapter? = if(adapter == commentAdapter2) commentAdapter else commentAdapter2
                    val like_count_target_index1 = oppositeAdapter?.data?.indexOfFirst { item.id == it.id }
                    // indexOfFirst gives -1 when the comment is not in the other list, and the
                    // result is null when that adapter or its data is null; both cases skip the
                    // sync.
                    if (like_count_target_index1 != null && like_count_target_index1 >= 0) {
                        oppositeAdapter?.data?.get(like_count_target_index1)?.likeNum = item.likeNum
                        oppositeAdapter?.data?.get(like_count_target_index1)?.isLike = item.isLike
                        oppositeAdapter?.notifyItemChanged(like_count_target_index1)
                    }
                }
                R.id.iv_avatar -> {
                    SchemeHandler.getInstance().handleLink(
                        item.userInfo.action,
                        true,
                        22
                    )
                    // Avatar taps are reported as a comment/headclick event, with position, author
                    // id and comment id as string params.
                    val pairs = arrayOf(
                        JsonPair("position", AppUtils.getH5PageName(item)),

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

        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            val cardContentView = adapter!!.getViewByPosition(position, R.id.cardContentView) as CardContentView
            val item = if(adapter == commentAdapter) hotComments[position] else normalComments[position]
            // A truncated comment opens the detail page; a fully shown one opens the short reply
            // dialog.
            if(cardContentView.ellipsized){
                CommentDetailActivity.startWithComment(this@AllFutureH5ArticleActivity, socialId, pageType, item)
            }else{
                // 资料未完善且未提示过时，先弹出完善资料弹窗
                if(!UserManager.getInstance().userInfoNative.isInfoEdited
                    && !CommonUtils.getSpBoolean("hava_show_complete_dialog", "hava_show_complete_dialog", false)){
                    val completeInfoDialog = CompleteInfoDialog.newInstance()
                    completeInfoDialog.dismissListener = object : CompleteInfoDialog.OnDismissListener {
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

        override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            val item = if(adapter == commentAdapter) hotComments[position] else normalComments[position]
            // A long press on text passes false, so the menu includes Copy; a long press on image
            // views passes true, which drops Copy.
            if(view!!.id == R.id.cardContentView){
                this@AllFutureH5ArticleActivity.bubbleCommentWindow(item, false, view)
            }
            if(view.id == R.id.big_image || view.id == R.id.multiImageView){
                this@AllFutureH5ArticleActivity.bubbleCommentWindow(item, true, view)
            }
        }
    }

    private fun bubbleCommentWindow(item: Comment, isAllText: Boolean, view: View) {
        val items = ArrayList<String>()
        // Copy is offered only for text. Delete takes the place of Report when the comment can be
        // deleted.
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
        findViewById<TopbarLayout>(com.brimemex.future.marble.R.id.topbar).getLocationInWindow(outLocation)
        val bottomLocation = IntArray(2)
        findViewById<ConstraintLayout>(com.brimemex.future.marble.R.id.bottom_bar).getLocationInWindow(bottomLocation)
        // The pressed view is highlighted while the menu is built, and the same view is handed to
        // BubbleDismiss.
        view.setBackgroundResource(R.drawable.background_roundcorners_6dp_gray)

        val bubblePopWindow = BubblePopupWindow(view.context, view)
        bubblePopWindow.apply {
            topLimit = outLocation[1] + findViewById<TopbarLayout>(com.brimemex.future.marble.R.id.topbar).measuredHeight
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


    private var commentFrom: Long = 0
    private var commentRequest: CommentRequest? = null
    var isLoading = false
    private var pageIndex: Int = 0
    // 热评列表
    lateinit var hotComments: List<Comment>
    lateinit var normalComments: List<Comment>

    private var isTopbarSolid: Boolean = true
}
