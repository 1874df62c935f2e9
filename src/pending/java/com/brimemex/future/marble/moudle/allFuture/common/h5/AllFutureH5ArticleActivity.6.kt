package com.brimemex.future.marble.moudle.allFuture.common.h5

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import com.brimemex.future.marble.R
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment
import com.brimemex.future.marble.moudle.allFuture.common.myview.CustomRefreshLayout
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItemEx
import app.allfuture.comment.model.Comment
import app.allfuture.comment.model.CommentRequest
import app.allfuture.common.paging.ItemPage
import app.allfuture.common.paging.RemindBase
import app.allfuture.common.paging.RemindDetail
import app.allfuture.mine.published.PublishedActivityViewModel
import app.article.ArticleView
import app.article.H5ShareBridge
import app.base.fragment.ActivityHost
import app.comment.PostCommentResultData
import app.comment.ShortCommentDialog
import app.comment.reply.CommentBaseAdapter
import app.comment.reply.CommentListAdapter
import app.comment.reply.NormalCommentAdapter
import app.collection.CollectionUtils
import app.param.ParamMap
import app.mine.UserManager
import app.model.Task
import app.page.Analytics
import app.page.JsonPair
import app.remind.RemindManager
import app.remind.RemindViewModel
import app.social.feed.model.SocialFeedInfo
import app.util.ResourceUtils
import app.util4.scrollToTopPosition
import app.util6.CommonUtils
import allfuture.profile.dialog.CompleteInfoDialog
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class AllFutureH5ArticleActivity : FutureSupportActivity(), H5ShareBridge.ShareHost, ActivityHost, ArticleView {
    private lateinit var activityViewModel: PublishedActivityViewModel //活动相关viewmodel

    private var activityItem: FeedItemEx? = null                   //活动详情
    private var communityFeedItem: SocialFeedInfo? = null         //圈子详情

    private lateinit var remindViewModel: RemindViewModel              //预约相关viewmodel
    private var remind: RemindManager? = null               //预约管理类
    private var backUpActivityItem: FeedItem? = null

    private var isCommentsShown = false
    private var isRemindPending = false
    private var isDetailLoaded = false
    private var imageView: ImageView? = null
    private var isWebLoaded = false
    private var inverseColor = false
    private var pendingCallback: ((Any) -> Unit)? = null
    private var isPaused = false
    private var headerOffset = 0

    private var commentAdapter: NormalCommentAdapter? = null
    private var commentAdapter2: CommentListAdapter? = null
    private lateinit var hotComments: MutableList<Comment>//热门评论帖子实体
    private lateinit var normalComments: MutableList<Comment> //普通评论帖子实体
    private lateinit var commentRequest: CommentRequest //帖子评论请求实体
    lateinit var shortCommentDialog: ShortCommentDialog


    private var socialId: Long = 0 //社交Id
    private var pageType = "activity"  // 评论所属页面  活动or圈子
    private var pageTypeCode = "ACTIVITY" // 评论所属页面  活动or圈子
    private var agreeCode = "AGREE"

    //点赞更新
    fun postLikeEvent() {
        // The like state goes out on EventBus as a Task: id is the feed id, done is whether it is
        // liked, and priority is the like count.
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
        // Nothing is bound until the activity detail has loaded.
        val item = activityItem ?: return
        updateRemindButton(item)
        findViewById<FrameLayout>(R.id.remind_area).setOnClickListener {
            //已经结束的活动，点击不生效
            if (!item.activityTime.isAccuracy("YEAR_LONG") && item.activityTime.endTimeMillis < System.currentTimeMillis()) {
                return@setOnClickListener
            }
            if (item.isHasRemind) {
                removeRemind(item)
            } else {
                // Year-long activities take the special remind path; the flag set here is cleared
                // again in submitRemind once the remind is saved.
                if (item.activityTime.isAccuracy("YEAR_LONG")) {
                    isCommentsShown = true
                    addSpecialRemind(item)
                } else {
                    addRemind(item)
                }
            }
        }
    }

    /**
     * 显示删除预约对话框
     */
    fun showRemoveRemindDialog(item: FeedItem, callback: ((Any) -> Unit)?) {
        val pages = ItemPage()
        val base = RemindBase()
        //当前选择的预约
        base.activityId = item.id
        base.channelCode = item.channelCode
        base.remindType = "NORMAL"
        base.remindId = item.remindId
        //组Id
        base.groupId = item.relateId
        // Removal always sends exactly one remind entry; the dialog button decides whether it
        // applies to the series.
        pages.list = CollectionUtils.singletonList(base)

        val fragment: CommonDialogFragment
        // With a related series, Cancel means "cancel this only" and still removes the single
        // remind, while Confirm removes the whole series. Without a series, Cancel removes nothing
        // and only reports.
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
                    // The callback fires only on Confirm and receives a JSON string carrying flag
                    // 1.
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
        val remind = RemindDetail()
        remind.activityId = item.id
        remind.remindType = "NORMAL"
        if (isSeries) {
            remind.series = true
            remind.groupId = item.relateId
        }
        // Year or month accuracy saves no remind times. Otherwise the caller's times are used, or
        // the item's defaults when times is null.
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
        // The item and button are updated right after saveRemind is called, without waiting for
        // its result.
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
        val position = "${pageType}detail"
        // The detail ID falls back from the activity to the circle, and to an empty string when
        // neither is loaded.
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
        // The profile-completion prompt appears only while the info is unedited and the pref flag
        // is false. The comment dialog then opens after it is dismissed.
        if (!userInfo.isInfoEdited && !CommonUtils.getPrefBoolean("hava_show_complete_dialog", "hava_show_complete_dialog", false)) {
            val dialog = CompleteInfoDialog()
            dialog.onDismissListener = object : CompleteInfoDialog.DialogCompanion.OnDismissListener {
                override fun onDismiss() {
                    shortCommentDialog = ShortCommentDialog.newInstance(socialId, pageType, null, timeListener)
                    shortCommentDialog.show(supportFragmentManager, "shortCommentDialog")
                }
            }
            dialog.show(supportFragmentManager, "complete_info_dialog")
        } else {
            shortCommentDialog = ShortCommentDialog.newInstance(socialId, pageType, null, timeListener)
            shortCommentDialog.show(supportFragmentManager, "shortCommentDialog")
        }
    }

    fun addReplyToComment(target: Comment, result: Comment) {
        if (target.replyComments == null) {
            target.replyComments = ArrayList()
        }
        // replyNum always counts the new reply, but the preview list keeps at most 3 entries, with
        // the newest first. A comment that already shows 3 replies gets its count raised but the
        // list left unchanged.
        ++target.replyNum
        if (target.replyComments.size < 3) {
            target.replyComments.add(0, result)
        }
    }

    /**
     * 根据Id添加回复，已经评论的回复
     */
    fun addReplyById(id: Long, result: Comment) {
        if (::hotComments.isInitialized) {
            // A hot-list match only breaks that loop, so the normal list is still searched and its
            // matching copy is updated and counted as well.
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
        if (::hotComments.isInitialized) {
            val iterator = hotComments.iterator()
            var index = 0
            while (iterator.hasNext()) {
                val comment = iterator.next()
                if (comment.id == id) {
                    // index advances in step with the iterator, so this reads the same element
                    // before iterator.remove() drops it.
                    val comment = hotComments[index]
                    iterator.remove()
                    commentAdapter2?.notifyItemRemoved(index)
                    // Removing a comment also removes its replies from the count, e.g. 4 replies
                    // gives -5.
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
        var index = 0
        for (listItem in list) {
            if (listItem.id == id) {
                val comment = list[index]
                val replyComments = comment.replyComments
                // Only replies still in the preview list can be found. If the reply is missing,
                // scanning goes on and neither the count nor the adapter changes.
                val s = replyComments.indexOfFirst { it.id == replyId }
                if (s >= 0) {
                    // The count is clamped so it never drops below zero.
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
        var content = getString(com.gartanex.future.marble.R.string.all_future_delete_confirm)
        if (isReply) {
            // With isReply set, Confirm deletes the published activity or the circle itself, so
            // the warning mentions replies whenever any normal comments are loaded.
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
                    // When isReply is false, item must be non-null here or this throws.
                    val comment = item!!
                    // Comments above level 0 are deleted through deleteCommentOrReply in the view
                    // model's scope; level-0 items go through deleteCircle.
                    if (comment.commentLevel > 0) {
                        val viewModel = commentViewModel
                        viewModel.viewModelScope.launch {
                            viewModel.deleteCommentOrReply(comment.id)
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
        // The delete dialog has only a title and no body text.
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
        val target = result.target
        // A reply to a nested comment, or any reply on an activity page, is attached to its parent
        // comment instead of being added as a new top-level entry.
        if (target != null && (target.commentLevel != 0 || pageType == "activity")) {
            addReplyById(target.id, result.result)
            return
        }
        // Descending order puts the new comment at the top of the loaded list.
        if (commentRequest.isDesc) {
            this@AllFutureH5ArticleActivity.normalComments.add(0, result.result)
            this@AllFutureH5ArticleActivity.commentAdapter!!.notifyItemRangeInserted(0, 1)
        } else {
            val size = this@AllFutureH5ArticleActivity.normalComments.size
            // In ascending order the comment is appended only when the list end is already loaded.
            // With count 20, 15 loaded comments allow the append, but 20 loaded with load-more
            // enabled skips it so it won't sit before unloaded pages.
            if (size < this@AllFutureH5ArticleActivity.commentRequest.count || !findViewById<CustomRefreshLayout>(R.id.refreshLayout).loadMoreEnabled) {
                this@AllFutureH5ArticleActivity.normalComments.add(result.result)
                this@AllFutureH5ArticleActivity.commentAdapter!!.notifyItemRangeInserted(this@AllFutureH5ArticleActivity.normalComments.size - 1, 1)
            }
        }
        // The inverse-colour layout has one more row ahead of the comments, so the target is
        // position 2 instead of 1. The offset keeps the row below the 44dp bar plus the current
        // header offset.
        findViewById<RecyclerViewForWebHorizontalScroll>(R.id.content_rec).scrollToTopPosition(if (this@AllFutureH5ArticleActivity.inverseColor) 2 else 1, -ResourceUtils.dpToPxInt(44f) - this@AllFutureH5ArticleActivity.headerOffset)
        // The total rises by one even when the comment was not inserted into the loaded list.
        this@AllFutureH5ArticleActivity.updateCommentCount(false, 1)
    }


}
