package com.brimemex.future.marble.moudle.allFuture.common.h5

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.allfuture.comment.model.Comment
import app.allfuture.comment.model.CommentRequest
import app.allfuture.remind.RemindParam
import app.allfuture.report.ReportManager
import app.allfuture.report.ReportParam
import app.article.ArticleView
import app.article.H5ShareBridge
import app.base.fragment.ActivityHost
import app.common.util.StringUtils
import app.remind.RemindViewModel
import com.brimemex.future.marble.R
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem

class AllFutureH5ArticleActivity : FutureSupportActivity(),
    H5ShareBridge.ShareHost,
    ActivityHost, ArticleView {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var remindViewModel: RemindViewModel

    @JvmField
    var isCommentsShown = false

    @JvmField
    var hasPendingRefresh = false

    @JvmField
    var isFeedLoaded = false

    lateinit var headerShadeImage: ImageView

    @JvmField
    var feedItem: FeedItem? = null
    @JvmField
    var hotComments: List<Comment>? = null
    @JvmField
    var commentRequest: CommentRequest? = null
    @JvmField
    var pageType: String = "activity"
    @JvmField
    var pageTypeCode: String = "ACTIVITY"

    // Opens the comment dialog once the list is scrolled past the article, otherwise scrolls to the comments.
    private fun commentBtnAction() {
        // The non-null type makes a missing content_rec view fail here with an exception, not
        // later.
        val view: RecyclerView = findViewById<RecyclerViewForWebHorizontalScroll>(R.id.content_rec)
        // The cast throws if the list is given any layout manager other than LinearLayoutManager.
        val manager = view.layoutManager as LinearLayoutManager
        if (manager.A1() > 0) {
            showCommentDialog()
        } else {
            // Offset 0 aligns adapter position 1 with the top edge of the list, so the block after
            // position 0 fills the screen.
            manager.scrollToPositionWithOffset(1, 0)
        }
    }

    private fun doDelete() {
        showDeleteCommentDialog(null, true)
    }

    private fun doRemoveRemind(item: FeedItem, remind: RemindParam) {
        // The item's flag is cleared only after the removal is requested, and bindRemindArea runs
        // last so it redraws from the updated flag.
        remindViewModel.removeRemind(remind)
        item.setHasRemind(false)
        bindRemindArea()
    }

    // Reports are sent only for a non-empty page name.
    private fun doReportAddCancel(item: FeedItem) {
        // Each event builds its own parameter array; firstTag and tagID join ids with commas, so
        // ids [3, 7] become "3,7".
        val addParams = arrayOf(
            ReportParam("activeID", "" + item.id),
            ReportParam("firstTag", StringUtils.join(item.commonTagIds.map { "$it" }, ",")),
            ReportParam("position", item.position),
            ReportParam("tagID", StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
        )
        if ("remindbutton".isNotEmpty()) {
            val analysis = Analysis("remindbutton", "addclick")
            val paramMap = d.d.a.e()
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
            val paramMap = d.d.a.e()
            for (param in showParams) {
                paramMap.put(param.key, param.value)
            }
            analysis.setParam(paramMap)
            ReportManager.report(analysis)
        }
        // The itemclick event is reported only once the feed has loaded; the show event before it
        // is reported regardless.
        if (isFeedLoaded) {
            val itemParams = arrayOf(
                ReportParam("activeID", "" + item.id),
                ReportParam("firstTag", StringUtils.join(item.commonTagIds.map { "$it" }, ",")),
                ReportParam("position", item.position),
                ReportParam("tagID", StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
            )
            if ("dlg_chooseremindtime".isNotEmpty()) {
                val analysis = Analysis("dlg_chooseremindtime", "itemclick")
                val paramMap = d.d.a.e()
                for (param in itemParams) {
                    paramMap.put(param.key, param.value)
                }
                analysis.setParam(paramMap)
                ReportManager.report(analysis)
            }
        }
        // The closeclick event carries no parameters, unlike the other dialog events.
        if ("dlg_chooseremindtime".isNotEmpty()) {
            val analysis = Analysis("dlg_chooseremindtime", "closeclick")
            ReportManager.report(analysis)
        }
    }

    /**
     * Events go out in a fixed order: remindbutton addclick, then the remind-time dialog events,
     * then the series confirm events.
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
            val paramMap = d.d.a.e()
            for (param in addParams) {
                paramMap.put(param.key, param.value)
            }
            analysis.setParam(paramMap)
            ReportManager.report(analysis)
        }
        // The remind-time dialog events are reported only while comments are shown or a refresh is
        // pending; the series confirm events below do not depend on this.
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
                val paramMap = d.d.a.e()
                for (param in showParams) {
                    paramMap.put(param.key, param.value)
                }
                analysis.setParam(paramMap)
                ReportManager.report(analysis)
            }
            // The itemclick event also requires the feed to be loaded, on top of the condition
            // above.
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
                    val paramMap = d.d.a.e()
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
            val paramMap = d.d.a.e()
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
            val paramMap = d.d.a.e()
            for (param in onlyThisParams) {
                paramMap.put(param.key, param.value)
            }
            analysis.setParam(paramMap)
            ReportManager.report(analysis)
        }
    }
}
