package com.brimemex.future.marble.moudle.allFuture.common.h5

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.core.common.manager.MyActivityManager
import app.base.core.common.util.res.ResUtils
import app.base.core.common.widget.recycler.DividerDecoration
import app.base.core.common.widget.recycler.item.ItemAdapter
import app.base.core.common.widget.recycler.item.LayoutItem
import app.data.json.JsonMap
import app.marble.main.module.feature.future.common.comment.CommentDialog
import app.comment.CommentViewModel
import app.marble.main.module.feature.future.common.comment.adapter.CommentListAdapter
import app.marble.main.module.feature.future.common.comment.bean.CommentData
import app.marble.main.module.feature.future.common.comment.bean.CommentItem
import app.allfuture.comment.model.CommentRequest
import app.marble.main.module.feature.future.common.h5.CommentHost
import app.marble.main.module.feature.future.common.h5.WebBridge
import app.marble.main.module.feature.future.common.report.Reporter
import app.marble.main.module.feature.future.common.social.SocialActionRequest
import app.marble.main.module.feature.future.community.feed.model.CommunityFeedItem
import app.marble.main.module.feature.future.community.social.SocialViewModel
import app.marble.main.module.feature.future.detail.ContentPresenter
import app.remind.RemindViewModel
import app.mine.UserManager
import app.marble.main.module.feature.web.share.model.ShareData
import app.marble.main.module.router.launch.ActivityStarter
import com.gartanex.future.marble.R
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity
import com.brimemex.future.marble.moudle.allFuture.common.myview.MyLinearLayoutManager
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis
import com.brimemex.future.marble.moudle.allFuture.login.WanMeiLoginActivity
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItemEx
import kotlinx.android.synthetic.main.activity_all_future_h5_article.*
import support.image.ImageLoader

class AllFutureH5ArticleActivity : FutureSupportActivity(), CommentHost, WebBridge.Callback, ActivityStarter {
    var contentPresenter: ContentPresenter? = null
    lateinit var socialViewModel: SocialViewModel
    lateinit var commentViewModel: CommentViewModel
    var socialId: Long = 0

    private var activityItem: FeedItemEx? = null
    private var communityFeedItem: CommunityFeedItem? = null

    var isFeedLoaded: Boolean = false

    var commentAdapter: CommentListAdapter? = null
    lateinit var normalCommentAdapter: LayoutItem
    private val commentAdapter3 = ItemAdapter()
    lateinit var hotComments: List<CommentItem>
    lateinit var normalComments: MutableList<CommentItem>

    var anonymous: Boolean = false
    
    lateinit var commentRequest: CommentRequest
    var commentFrom: Long = 0

    var isRefreshing: Boolean = false
    var isRefreshDisabled: Boolean = false
    private var headerOffset: Int = 0

    private var shareData: ShareData? = null

    lateinit var shortDialog: CommentDialog

    // When set, the comment list is linked to the web page's layout and scrolling
    var isCommentsShown: Boolean = false
    var hasPendingRefresh: Boolean = false

    var pendingCallback: ((Any?) -> Unit)? = null
    var commentData: CommentData? = null

    private var isListPage: Boolean = false
    private var useLocalHeader: Boolean = false

    companion object {
        @JvmStatic
        fun actionStart(starter: ActivityStarter, url: String) {
            start(starter, url, null)
        }
    }

    lateinit var webFragment: AllFutureWebFragment

    private var pageType = "activity"
    private var pageTypeCode = "ACTIVITY"
    private var agreeCode = "AGREE"
    var remindViewModel : RemindViewModel? = null

    private fun initNormalComments(data: CommentData) {
        normalComments = data.comments
        val title = normalCommentAdapter.findView<TextView>(R.id.type_title)
        val count = normalCommentAdapter.findView<TextView>(R.id.comment_count)
        val sort = normalCommentAdapter.findView<TextView>(R.id.comment_order)
        val avatar = normalCommentAdapter.findView<ImageView>(R.id.my_avatar)
        val commentBar = normalCommentAdapter.findView<TextView>(R.id.comment_bar)
        title.text = ResUtils.getString(R.string.all_future_all_comments)
        // A count of 12 shows "(12)". Zero or less shows empty text.
        count.text = if (data.allCommentCount > 0) "(${data.allCommentCount})" else ""
        // With fewer than 5 comments the sort toggle is hidden, and this method never shows it
        // again.
        if (data.allCommentCount < 5) {
            sort.visibility = View.GONE
        }
        // A count of 0 or less leaves the bottom counter empty; 3 shows "3".
        tv_comment_num.text = (if (data.allCommentCount <= 0) "" else data.allCommentCount).toString()
        tv_share_num.text = (if (data.transmitNum > 0) data.transmitNum else "").toString()
        ImageLoader.with(this).load(UserManager.getInstance().userInfoNative.avatar)
            .placeholder(R.drawable.community_default_head_icon).into(avatar)
        commentBar.setOnClickListener { showShortDialog(shortDialog) }
        sort.setOnClickListener {
            sort.isSelected = !sort.isSelected
            // desc is the inverse of the selection, so a selected toggle means ascending. The
            // refresh passes updateActivity=true, so hot comments are not requested again.
            commentRequest.desc = !sort.isSelected
            requestNativeData(true, true)
        }
        val normalRV = normalCommentAdapter.findView<RecyclerView>(R.id.rv_comments)
        normalRV.layoutManager = MyLinearLayoutManager(this)
        commentAdapter = object : CommentListAdapter(data.comments) {}
        commentAdapter!!.setEmptyView(R.layout.all_future_comment_empty_view, normalRV)
        commentAdapter!!.clickListener = { showShortDialog(shortDialog) }
        normalRV.adapter = commentAdapter
        normalRV.addOnItemTouchListener(commentTouchListener)
        val dividerColor = ResUtils.getColor(R.color.color_EDEDED)
        normalRV.addItemDecoration(DividerDecoration(1, 1, 0.5f, 60.0f, 0.0f, dividerColor))
        commentAdapter!!.bindToRecyclerView(normalRV)
        // The footer is added after any items commentAdapter3 already holds, and only for the
        // "activity" page type.
        if (pageType == "activity") {
            val footer = LayoutItem(content_rec, R.layout.allfuture_h5_detail_footer)
            commentAdapter3.addItem(footer, commentAdapter3.items.size)
        }
        if (isCommentsShown) {
            var webHeightChanged = false
            // content_rec intercepts touches only while the web view's last layout change altered
            // its height. A later change that keeps the height clears the flag again.
            content_rec.setOnInterceptTouchListener { webHeightChanged }
            // Compares heights, not positions: a move from top 0/bottom 800 to top 100/bottom 900
            // keeps 800 and counts as unchanged.
            webFragment.webView!!.addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
                webHeightChanged = bottom - top != oldBottom - oldTop
            }
            if (normalComments.isEmpty()) {
                onNoComments()
            }
        }
    }

    private fun onMoreComments(list: List<CommentItem>?) {
        if (!list.isNullOrEmpty()) {
            normalComments.addAll(list)
            commentAdapter!!.notifyItemRangeChanged(normalComments.size - 1 - list.size, list.size)
        }
    }

    private fun refreshNormalComments(data: CommentData) {
        // normalComments now points at the new page's list, so later pages from onMoreComments are
        // appended to it.
        normalComments = data.comments
        commentAdapter!!.setNewData(normalComments)
    }

    fun updateLikeView() {
        // communityFeedItem must be set before this is called, otherwise the !! throws.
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
        // The listener holds this call's item, so calling again replaces it with the current
        // communityFeedItem.
        bottom_icon_like.setOnClickListener {
            // A signed-out user is sent to login from the current foreground activity. Nothing is
            // reported and the like state does not change.
            if (!UserManager.getInstance().isLoggedIn()) {
                val activity = MyActivityManager.getInstance().currentActivity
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
                for ((index, tag) in tags.withIndex()) {
                    // Joins tags with commas and no trailing comma: ["a","b"] becomes "a,b".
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
                // operation carries the state from before the tap. item.isLike is flipped right
                // after the request is handed off, without waiting for its result.
                operation = item.isLike
                socialId = this@AllFutureH5ArticleActivity.socialId
                socialType = item.socialType
                userId = UserManager.getInstance().userInfoNative.id
                toUserId = item.authorInfo.id
            })
            item.isLike = !item.isLike
        }

    }
    
    fun requestNativeData(isRefresh: Boolean, updateActivity: Boolean = false, 
            lastId: Long = 0) {
        // The request is built only on the first call and then reused, so socialId, socialType,
        // count and sort order set here stay fixed for later calls. Only desc is changed
        // elsewhere, by the sort toggle.
        if (!::commentRequest.isInitialized) {
            commentRequest = CommentRequest().apply {
                count = 20
            }
            commentRequest.socialId = this.socialId
            commentRequest.socialType = pageType
            commentRequest.desc = true
        }
        // Hot comments are asked for only on a call where updateActivity is false. The paging
        // branch below clears the flag again, so only refreshes can fetch them.
        commentRequest.needHotComment = !updateActivity
        if (isRefresh) {
            // A refresh restarts from 0. Paging continues from lastId, which also falls back to 0
            // when the caller leaves it out.
            commentRequest.from = 0
            commentFrom = 0
        } else {
            commentRequest.needHotComment = false
            commentRequest.from = lastId
        }
        commentViewModel.loadComments(commentRequest)
    }


}
