package com.brimemex.future.marble.moudle.allFuture.common.h5

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout
import com.brimemex.future.marble.R
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity
import com.brimemex.future.marble.moudle.allFuture.share.post.PostCreateActivity
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItemEx

import app.util.ResourceUtils
import shared.common.lib.kit.widget.adapter.comment.CommentListAdapter
import app.base.fragment.ActivityHost
import app.mine.UserManager
import app.article.ArticleView
import app.article.H5ShareBridge
import app.allfuture.common.paging.SocialAction
import app.allfuture.comment.model.Comment
import app.allfuture.comment.model.CommentListResponse
import app.allfuture.comment.model.CommentRequest
import shared.marble.app.future.module.allfuture.common.comment.presenter.CommentPresenter
import app.page.JsonPair
import shared.marble.app.future.module.allfuture.common.report.ReportUtil
import app.share.DefaultShareListener
import app.share.ShareAction
import app.share.ShareActionEntry
import app.share.ShareCompletionCallback
import app.share.SharePlatform
import app.share.SharePopup2
import app.share.popup.base.CreatePosterChannel
import app.share.popup.base.ShareChannel
import app.social.feed.model.SocialFeedInfo
import app.report.type.ReportModule
import shared.marble.app.future.module.web.h5.bridge.PostParams

class AllFutureH5ArticleActivity : FutureSupportActivity(), H5ShareBridge.ShareHost,
    ActivityHost, ArticleView {
    @JvmField
    var activityItem: FeedItemEx? = null

    companion object

    @JvmField
    var communityFeedItem: SocialFeedInfo? = null

    private var headerShadeImage: ImageView? = null

    /**
     * 标识 topbar 前后景色是否颠倒
     */
    var inverseColor = false

    /**
     * Events whose time is only accurate to the year are never shown as overdue, even after their
     * end time.
     */
    fun updateRemindButton(data: FeedItem) {
        if (!data.activityTime.isAccuracy("YEAR_LONG")) {
            // An overdue event shows the greyed state whatever isHasRemind says, so this check
            // must come before the remind branch.
            if (data.activityTime.endTimeMillis < System.currentTimeMillis()) {
                findViewById<TextView>(R.id.remind_action)
                    .setText(R.string.all_future_remind_overdue1)
                findViewById<TextView>(R.id.remind_action)
                    .setTextColor(ResourceUtils.getColor(R.color.color_BBBBBB))
                findViewById<TextView>(R.id.remind_action).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.all_future_remind_icon_gray, 0, 0, 0
                )
                findViewById<FrameLayout>(R.id.remind_area).setBackgroundResource(
                    R.drawable.all_future_bg_radius_19_bg_f1f1f1_stroke
                )
                findViewById<TextView>(R.id.remind_action).compoundDrawablePadding =
                    ResourceUtils.dpToPxRounded(6f)
                return
            }
        }
        if (data.isHasRemind) {
            findViewById<TextView>(R.id.remind_action).setText(R.string.all_future_remind_added)
            findViewById<TextView>(R.id.remind_action)
                .setTextColor(ResourceUtils.getColor(R.color.color_3975f6))
            findViewById<TextView>(R.id.remind_action).setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.future_details_bottom_remind_green2, 0, 0, 0
            )
            findViewById<FrameLayout>(R.id.remind_area).setBackgroundResource(
                R.drawable.all_future_bg_radius_19_bg_e8f8f5
            )
        } else {
            findViewById<TextView>(R.id.remind_action).setText(R.string.all_future_add_remind)
            findViewById<TextView>(R.id.remind_action)
                .setTextColor(ResourceUtils.getColor(R.color.color_3975f6))
            findViewById<TextView>(R.id.remind_action).setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.all_future_remind_icon_green_small, 0, 0, 0
            )
            findViewById<FrameLayout>(R.id.remind_area).setBackgroundResource(
                R.drawable.all_future_bg_radius_19_bg_bbccee_stroke
            )
        }
        // Both remind states share the 6dp icon padding. The overdue path sets its own before
        // returning.
        findViewById<TextView>(R.id.remind_action).compoundDrawablePadding =
            ResourceUtils.dpToPxRounded(6f)
    }

    private var shareData: PostParams? = null

    var webFragment: AllFutureWebFragment? = null

    var commentPresenter: CommentPresenter? = null

    fun showShareDialog(isMore: Boolean) {
        val activity = this@AllFutureH5ArticleActivity
        // Requires activityItem to be set on activity pages that are neither board nor anonymous.
        if (pageType == "activity" && !isBoard && !anonymous) {
            val tagIds = activityItem!!.relatedCommonTagIds
            // tagID is the related tag ids joined by commas, e.g. [3, 7, 9] gives "3,7,9". An
            // empty list gives "".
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
            ReportUtil.reportAnalyticEvent("activeDetail", "shareclick", *argArray)
        }
        // shareData must already be set when the dialog opens.
        val shareAction = ShareAction(H5ShareBridge.buildShareObject(shareData!!))
        if (pageType == "activity") {
            // Only empty fields are filled, so values from the page's share data win. The path
            // holds the activity id, or "null" when activityItem is unset.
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
            override fun onPlatformSelected(shared: SharePlatform) {
                // A transmit is recorded only for a community feed item. The activity transmit
                // runs only when both items are set.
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
            }
        })
        SharePopup2(this).apply {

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
                    // The shown share count is raised locally by one per share. Empty text counts
                    // as 0, and any other text must be a plain integer or toInt throws.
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
            // The "more" variant adds one extra entry: delete when canDelete() allows it,
            // otherwise report.
            if (isMore) {
                if (canDelete()) {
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
                    // The report label is "name:title" of the activity creator or feed author,
                    // with a missing title as "". It is null when the matching item is unset.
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

    @JvmField
    var hotComments: MutableList<Comment>? = null

    @JvmField
    var normalComments: MutableList<Comment>? = null

    @JvmField
    var commentRequest: CommentRequest? = null

    var socialId = 0L


    @JvmField
    var isBoard = false

    @JvmField
    var anonymous = false

    private var isLoading = false

    var pageType = "activity"

    var moduleType = "ACTIVITY"

    private var headerOffset: Int = 0
    private var isTopbarSolid: Boolean = true

    private var commentData: CommentListResponse? = null
    private lateinit var hotCommentAdapter: CommentListAdapter
    private lateinit var normalCommentAdapter: CommentListAdapter


    /**
     * Clears isTopbarSolid so that restoreTopbarStyle does not return early.
     */
    fun makeTopbarTransparent() {
        isTopbarSolid = false
        findViewById<TopbarLayout>(R.id.topbar).setBackgroundColor(Color.TRANSPARENT)
        // Icons and title are black when inverseColor is set and white otherwise, to read against
        // the header behind the clear bar.
        val color = if (inverseColor) 0xFF000000.toInt() else 0xFFFFFFFF.toInt()
        val tint = ColorStateList.valueOf(color)
        w0.a.a.a.a.e0(
            findViewById<TopbarLayout>(R.id.topbar).img_left, tint
        )
        w0.a.a.a.a.e0(
            findViewById<TopbarLayout>(R.id.topbar).img_right, tint
        )
        headerShadeImage?.let {
            w0.a.a.a.a.e0(
                it, tint
            )
        }
        findViewById<TopbarLayout>(R.id.topbar).tv_mainTitle.setTextColor(color)
        x0.x.s.g1(window)
        findViewById<View>(R.id.header_shade).visibility = View.VISIBLE
    }

    /**
     * Needs commentData loaded and both adapters initialised. Reading a lateinit adapter before
     * that throws.
     */
    fun updateCommentCount(isHot: Boolean, changeCount: Int) {
        if (isHot) {
            val count = hotCommentAdapter.getView<TextView>(R.id.comment_count)
            val newCount = commentData!!.hotCommentCount + changeCount
            // Counts are clamped at zero, e.g. 1 with a change of -3 gives 0. A zero count shows
            // empty text, not "(0)".
            commentData!!.hotCommentCount = if (newCount >= 0) newCount else 0
            count.text =
                if (commentData!!.hotCommentCount > 0) "(${commentData!!.hotCommentCount})" else ""
        } else {
            val count = normalCommentAdapter.getView<TextView>(R.id.comment_count)
            val newCount = commentData!!.allCommentCount + changeCount
            commentData!!.allCommentCount = if (newCount >= 0) newCount else 0
            count.text =
                if (commentData!!.allCommentCount > 0) "(${commentData!!.allCommentCount})" else ""
            // Only the full comment count also drives the bottom-bar number.
            findViewById<TextView>(R.id.tv_comment_num).text =
                if (commentData!!.allCommentCount > 0) "${commentData!!.allCommentCount}" else ""
        }
    }

    fun restoreTopbarStyle() {
        // Returns early when already solid, so repeated calls redo nothing.
        if (isTopbarSolid) {
            return
        }
        isTopbarSolid = true
        // The solid style is always black on white and ignores inverseColor.
        findViewById<TopbarLayout>(R.id.topbar).setBackgroundColor(0xFFFFFFFF.toInt())
        val color = 0xFF000000.toInt()
        val tint = ColorStateList.valueOf(color)
        w0.a.a.a.a.e0(
            findViewById<TopbarLayout>(R.id.topbar).img_left, tint
        )
        w0.a.a.a.a.e0(
            findViewById<TopbarLayout>(R.id.topbar).img_right, tint
        )
        headerShadeImage?.let {
            w0.a.a.a.a.e0(
                it, tint
            )
        }
        findViewById<TopbarLayout>(R.id.topbar).tv_mainTitle.setTextColor(color)
        x0.x.s.m1(window)
        findViewById<View>(R.id.header_shade).visibility = View.GONE
    }
}
