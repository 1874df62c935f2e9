package com.brimemex.future.marble.moudle.allFuture.common.h5

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.diff.MultiTypeAdapter
import app.adapter.diff.SectionView
import app.allfuture.comment.model.Comment
import app.allfuture.comment.model.CommentListResponse
import app.allfuture.comment.model.CommentRequest
import app.article.ArticleView
import app.article.H5ShareBridge
import app.article.HotCommentListAdapter
import app.base.fragment.ActivityHost
import app.comment.reply.ArticlePresenter
import app.comment.reply.CommentListAdapter
import app.report.ReportManager
import app.report.ReportParam
import app.util.CollectionUtil
import app.util.ResUtil
import com.brimemex.future.marble.R
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity
import com.brimemex.future.marble.moudle.allFuture.common.comment.ugc.PostActivityActivity
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItemEx

/**
 * Activity that hosts an H5 article with a hot-comment section below it. hotComments and
 * hotCommentAdapter are lateinit and are only assigned when the response has hot comments, so
 * reading them before that throws UninitializedPropertyAccessException.
 */
class AllFutureH5ArticleActivity : FutureSupportActivity(), H5ShareBridge.ShareHost, ActivityHost, ArticleView {
    companion object

    private var yearLong: Boolean = false
    private var hasShown: Boolean = false
    private var itemClicked: Boolean = false
    private var activityItem: FeedItemEx? = null
    private var commenData: CommentListResponse? = null
    private var isRefreshDisabled: Boolean = false
    private var feedItem: FeedItem? = null
    private lateinit var hotCommentAdapter: SectionView
    private var commentAdapter: ArticlePresenter? = null
    private var commentAdapter2: CommentListAdapter? = null
    private lateinit var hotComments: List<Comment>
    private var commentRequest: CommentRequest? = null
    private var anonymous: Boolean = false
    private val commentAdapter3 = MultiTypeAdapter()
    private var pageType = "activity"
    private var pageTypeCode = "ACTIVITY"

    // Reports the reminder's cancel click, then the confirm dialog being shown and cancelled.
    private fun doReportRemovePath3(item: FeedItem) {
        // Each of the three reports builds its own parameter array from the same item. Ids are
        // comma-joined, so tags [3, 7] become "3,7", and series is always sent as "False".
        val clickParams = arrayOf(
            ReportParam("activeID", "${item.id}"),
            ReportParam("firstTag", CollectionUtil.join(item.commonTagIds.map { "$it" }, ",")),
            ReportParam("series", "False"),
            ReportParam("position", item.position),
            ReportParam("tagID", CollectionUtil.join(item.relatedCommonTagIds.map { "$it" }, ","))
        )
        // The reports go out in the order the user acts: button click, then dialog shown, then the
        // dialog's answer.
        if ("remindbutton".isNotEmpty()) {
            val analysis = Analysis("remindbutton", "cancelclick")
            val param = d.d.a.e()
            for (p in clickParams) {
                param[p.key] = p.value
            }
            analysis.setParam(param)
            ReportManager.instance.report(analysis)
        }
        val showParams = arrayOf(
            ReportParam("activeID", "${item.id}"),
            ReportParam("firstTag", CollectionUtil.join(item.commonTagIds.map { "$it" }, ",")),
            ReportParam("series", "False"),
            ReportParam("position", item.position),
            ReportParam("tagID", CollectionUtil.join(item.relatedCommonTagIds.map { "$it" }, ","))
        )
        if ("dlg_cancelconfirm".isNotEmpty()) {
            val analysis = Analysis("dlg_cancelconfirm", "show")
            val param = d.d.a.e()
            for (p in showParams) {
                param[p.key] = p.value
            }
            analysis.setParam(param)
            ReportManager.instance.report(analysis)
        }
        val cancelParams = arrayOf(
            ReportParam("activeID", "${item.id}"),
            ReportParam("firstTag", CollectionUtil.join(item.commonTagIds.map { "$it" }, ",")),
            ReportParam("series", "False"),
            ReportParam("position", item.position),
            ReportParam("tagID", CollectionUtil.join(item.relatedCommonTagIds.map { "$it" }, ","))
        )
        if ("dlg_cancelconfirm".isNotEmpty()) {
            val analysis = Analysis("dlg_cancelconfirm", "cancelclick")
            val param = d.d.a.e()
            for (p in cancelParams) {
                param[p.key] = p.value
            }
            analysis.setParam(param)
            ReportManager.instance.report(analysis)
        }
    }

    // Reports the reminder's cancel click, then the confirm dialog being shown and confirmed.
    private fun doReportRemovePath4(item: FeedItem) {
        // Same parameters and first two events as doReportRemovePath3. Only the final dialog event
        // differs.
        val clickParams = arrayOf(
            ReportParam("activeID", "${item.id}"),
            ReportParam("firstTag", CollectionUtil.join(item.commonTagIds.map { "$it" }, ",")),
            ReportParam("series", "False"),
            ReportParam("position", item.position),
            ReportParam("tagID", CollectionUtil.join(item.relatedCommonTagIds.map { "$it" }, ","))
        )
        if ("remindbutton".isNotEmpty()) {
            val analysis = Analysis("remindbutton", "cancelclick")
            val param = d.d.a.e()
            for (p in clickParams) {
                param[p.key] = p.value
            }
            analysis.setParam(param)
            ReportManager.instance.report(analysis)
        }
        val showParams = arrayOf(
            ReportParam("activeID", "${item.id}"),
            ReportParam("firstTag", CollectionUtil.join(item.commonTagIds.map { "$it" }, ",")),
            ReportParam("series", "False"),
            ReportParam("position", item.position),
            ReportParam("tagID", CollectionUtil.join(item.relatedCommonTagIds.map { "$it" }, ","))
        )
        if ("dlg_cancelconfirm".isNotEmpty()) {
            val analysis = Analysis("dlg_cancelconfirm", "show")
            val param = d.d.a.e()
            for (p in showParams) {
                param[p.key] = p.value
            }
            analysis.setParam(param)
            ReportManager.instance.report(analysis)
        }
        // The closing event is okclick here, where doReportRemovePath3 sends cancelclick. That is
        // how the two outcomes are told apart.
        val okParams = arrayOf(
            ReportParam("activeID", "${item.id}"),
            ReportParam("firstTag", CollectionUtil.join(item.commonTagIds.map { "$it" }, ",")),
            ReportParam("series", "False"),
            ReportParam("position", item.position),
            ReportParam("tagID", CollectionUtil.join(item.relatedCommonTagIds.map { "$it" }, ","))
        )
        if ("dlg_cancelconfirm".isNotEmpty()) {
            val analysis = Analysis("dlg_cancelconfirm", "okclick")
            val param = d.d.a.e()
            for (p in okParams) {
                param[p.key] = p.value
            }
            analysis.setParam(param)
            ReportManager.instance.report(analysis)
        }
    }

    // Every known page type currently maps to an empty position.
    private fun getCommentRecordPosition(): String {
        return when (pageType) {
            "activity" -> ""
            "expert" -> ""
            "vote" -> ""
            "guess" -> ""
            else -> ""
        }
    }

    /**
     * The last argument is the inverse of the anonymous flag.
     */
    private fun gotoEdit() {
        PostActivityActivity.start(this, activityItem, null, !anonymous)
    }

    /**
     * Does nothing for a null or empty hotComments list, so no section is added and the lateinit
     * fields stay unset. Each call with a non-empty list adds another section, so calling it twice
     * shows the block twice.
     */
    private fun initHotComments(data: CommentListResponse) {
        if (!data.hotComments.isNullOrEmpty()) {
            hotComments = data.hotComments
            hotCommentAdapter = SectionView(
                findViewById<RecyclerViewForWebHorizontalScroll>(R.id.content_rec),
                com.gartanex.future.marble.R.layout.allfuture_comment_comments
            )
            // The insert position depends on isRefreshDisabled: 2 when it is set, 1 otherwise.
            commentAdapter3.addSection(hotCommentAdapter, if (isRefreshDisabled) 2 else 1)
            val title = hotCommentAdapter.findView<TextView>(com.gartanex.future.marble.R.id.type_title)
            val count = hotCommentAdapter.findView<TextView>(com.gartanex.future.marble.R.id.comment_count)
            val sort = hotCommentAdapter.findView<TextView>(com.gartanex.future.marble.R.id.comment_order)
            val myAvatar = hotCommentAdapter.findView<ImageView>(com.gartanex.future.marble.R.id.my_avatar)
            val commentBar = hotCommentAdapter.findView<TextView>(com.gartanex.future.marble.R.id.comment_bar)
            // The shared comment layout also carries the user's avatar, a comment bar and a sort
            // control. The hot list hides all three and keeps only the title and the count.
            myAvatar.visibility = View.GONE
            commentBar.visibility = View.GONE
            title.text = ResUtil.getString(com.gartanex.future.marble.R.string.all_future_hot_comments)
            sort.visibility = View.GONE
            // A count of 12 shows "(12)". Zero or a negative count shows nothing instead of "(0)".
            count.text = if (data.hotCommentCount > 0) "(${data.hotCommentCount})" else ""
            val hotRV = hotCommentAdapter.findView<RecyclerView>(com.gartanex.future.marble.R.id.rv_comments)
            hotRV.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            // The adapter is given both the full response and the hot list, and it is kept in
            // commentAdapter2 for later use.
            commentAdapter2 = HotCommentListAdapter(this, data, data.hotComments)
            hotRV.adapter = commentAdapter2
            hotRV.addOnItemTouchListener(itemTouchListener)
            // Binding happens after the layout manager, adapter and touch listener are set on
            // hotRV.
            commentAdapter2!!.bindToRecyclerView(hotRV)
        }
    }
}
