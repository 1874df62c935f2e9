package com.brimemex.future.marble.moudle.allFuture.common.h5

import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem
import app.allfuture.comment.model.CommentRequest
import lib.app.core.main.module.feature.common.report.AnalysisReporter
import lib.app.core.main.module.feature.common.report.ReportParam
import app.article.H5ShareBridge
import lib.app.core.main.module.feature.common.ui.TextStyle
import app.base.fragment.ActivityHost
import app.param.ParamMap
import lib.util.base.kit.tools.strings.JoinUtils

/**
 * The report methods only read the item and the three state flags. They send events through
 * AnalysisReporter and change no state of their own.
 */
class AllFutureH5ArticleActivity : FutureSupportActivity(), H5ShareBridge.ShareHost, ActivityHost, TextStyle {

    var pageTypeCode: String = "ACTIVITY"
    var isCommentsShown = false

    /**
     * This flag, isCommentsShown and isFeedLoaded are read by doReportAddPath2 to decide which
     * remind-time dialog events are reported. Set them before that method runs.
     */
    var hasPendingRefresh = false
    var isFeedLoaded = false
    var feedItem: FeedItem? = null
    var commentRequest: CommentRequest? = null


    // Reports the remind button click and the dialogs shown while adding a series.
    private fun doReportAddPath2(item: FeedItem) {
        // Every report in these methods carries the same five keys, rebuilt from the item each
        // time. Tag id lists are joined with commas, so ids [3, 7] become "3,7". activeID is
        // item.id turned into text by the string template.
        val clickParams = arrayOf(
            ReportParam("activeID", "${item.id}"),
            ReportParam("firstTag", JoinUtils.join(item.commonTagIds.map { "$it" }, ",")),
            ReportParam("series", "True"),
            ReportParam("position", item.position),
            ReportParam("tagID", JoinUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
        )
        // The page name is a non-empty literal, so this click report is sent on every call.
        if ("remindbutton".isNotEmpty()) {
            val analysis = Analysis()
            analysis.page = "remindbutton"
            analysis.event = "addclick"
            val json = ParamMap()
            for (param in clickParams) {
                json.put(param.key, param.value)
            }
            analysis.param = json
            AnalysisReporter.report(analysis)
        }
        // The remind-time dialog is reported only when comments are shown or a refresh is pending.
        // When both flags are false, the flow reports the button click and then goes straight to
        // the series-confirm dialog.
        if (isCommentsShown || hasPendingRefresh) {
            val remindShowParams = arrayOf(
                ReportParam("activeID", "${item.id}"),
                ReportParam("firstTag", JoinUtils.join(item.commonTagIds.map { "$it" }, ",")),
                ReportParam("series", "True"),
                ReportParam("position", item.position),
                ReportParam("tagID", JoinUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
            )
            if ("dlg_chooseremindtime".isNotEmpty()) {
                val analysis = Analysis()
                analysis.page = "dlg_chooseremindtime"
                analysis.event = "show"
                val json = ParamMap()
                for (param in remindShowParams) {
                    json.put(param.key, param.value)
                }
                analysis.param = json
                AnalysisReporter.report(analysis)
            }
            // The time-dialog item click also needs isFeedLoaded. It is nested, so it can only be
            // reported after the time-dialog show event in the same call.
            if (isFeedLoaded) {
                val remindItemParams = arrayOf(
                    ReportParam("activeID", "${item.id}"),
                    ReportParam("firstTag", JoinUtils.join(item.commonTagIds.map { "$it" }, ",")),
                    ReportParam("series", "True"),
                    ReportParam("position", item.position),
                    ReportParam("tagID", JoinUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
                )
                if ("dlg_chooseremindtime".isNotEmpty()) {
                    val analysis = Analysis()
                    analysis.page = "dlg_chooseremindtime"
                    analysis.event = "itemclick"
                    val json = ParamMap()
                    for (param in remindItemParams) {
                        json.put(param.key, param.value)
                    }
                    analysis.param = json
                    AnalysisReporter.report(analysis)
                }
            }
        }
        // The series-confirm show and okclick are always sent, in that order, after any
        // time-dialog reports. This matches the order the dialogs are passed through.
        val confirmShowParams = arrayOf(
            ReportParam("activeID", "${item.id}"),
            ReportParam("firstTag", JoinUtils.join(item.commonTagIds.map { "$it" }, ",")),
            ReportParam("series", "True"),
            ReportParam("position", item.position),
            ReportParam("tagID", JoinUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
        )
        if ("dlg_seriesaddconfirm".isNotEmpty()) {
            val analysis = Analysis()
            analysis.page = "dlg_seriesaddconfirm"
            analysis.event = "show"
            val json = ParamMap()
            for (param in confirmShowParams) {
                json.put(param.key, param.value)
            }
            analysis.param = json
            AnalysisReporter.report(analysis)
        }
        val confirmOkParams = arrayOf(
            ReportParam("activeID", "${item.id}"),
            ReportParam("firstTag", JoinUtils.join(item.commonTagIds.map { "$it" }, ",")),
            ReportParam("series", "True"),
            ReportParam("position", item.position),
            ReportParam("tagID", JoinUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
        )
        if ("dlg_seriesaddconfirm".isNotEmpty()) {
            val analysis = Analysis()
            analysis.page = "dlg_seriesaddconfirm"
            analysis.event = "okclick"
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
        // The series flag is the string "False" here, not a Boolean. Cancelling the reminder for
        // this item only is reported with series "False".
        val clickParams = arrayOf(
            ReportParam("activeID", "${item.id}"),
            ReportParam("firstTag", JoinUtils.join(item.commonTagIds.map { "$it" }, ",")),
            ReportParam("series", "False"),
            ReportParam("position", item.position),
            ReportParam("tagID", JoinUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
        )
        if ("remindbutton".isNotEmpty()) {
            val analysis = Analysis()
            analysis.page = "remindbutton"
            analysis.event = "cancelclick"
            val json = ParamMap()
            for (param in clickParams) {
                json.put(param.key, param.value)
            }
            analysis.param = json
            AnalysisReporter.report(analysis)
        }
        val confirmShowParams = arrayOf(
            ReportParam("activeID", "${item.id}"),
            ReportParam("firstTag", JoinUtils.join(item.commonTagIds.map { "$it" }, ",")),
            ReportParam("series", "False"),
            ReportParam("position", item.position),
            ReportParam("tagID", JoinUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
        )
        if ("dlg_seriescancelconfirm".isNotEmpty()) {
            val analysis = Analysis()
            analysis.page = "dlg_seriescancelconfirm"
            analysis.event = "show"
            val json = ParamMap()
            for (param in confirmShowParams) {
                json.put(param.key, param.value)
            }
            analysis.param = json
            AnalysisReporter.report(analysis)
        }
        // This event is "onlythisclick", not "okclick". Together with series "False", it is what
        // separates a single-item cancel from a whole-series cancel in the reports.
        val confirmOnlyThisParams = arrayOf(
            ReportParam("activeID", "${item.id}"),
            ReportParam("firstTag", JoinUtils.join(item.commonTagIds.map { "$it" }, ",")),
            ReportParam("series", "False"),
            ReportParam("position", item.position),
            ReportParam("tagID", JoinUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
        )
        if ("dlg_seriescancelconfirm".isNotEmpty()) {
            val analysis = Analysis()
            analysis.page = "dlg_seriescancelconfirm"
            analysis.event = "onlythisclick"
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
        // This method sends the same remindbutton "cancelclick" as doReportRemovePath1. Only the
        // series value "True" and the final "okclick" event tell the two cancel paths apart.
        val clickParams = arrayOf(
            ReportParam("activeID", "${item.id}"),
            ReportParam("firstTag", JoinUtils.join(item.commonTagIds.map { "$it" }, ",")),
            ReportParam("series", "True"),
            ReportParam("position", item.position),
            ReportParam("tagID", JoinUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
        )
        if ("remindbutton".isNotEmpty()) {
            val analysis = Analysis()
            analysis.page = "remindbutton"
            analysis.event = "cancelclick"
            val json = ParamMap()
            for (param in clickParams) {
                json.put(param.key, param.value)
            }
            analysis.param = json
            AnalysisReporter.report(analysis)
        }
        val confirmShowParams = arrayOf(
            ReportParam("activeID", "${item.id}"),
            ReportParam("firstTag", JoinUtils.join(item.commonTagIds.map { "$it" }, ",")),
            ReportParam("series", "True"),
            ReportParam("position", item.position),
            ReportParam("tagID", JoinUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
        )
        if ("dlg_seriescancelconfirm".isNotEmpty()) {
            val analysis = Analysis()
            analysis.page = "dlg_seriescancelconfirm"
            analysis.event = "show"
            val json = ParamMap()
            for (param in confirmShowParams) {
                json.put(param.key, param.value)
            }
            analysis.param = json
            AnalysisReporter.report(analysis)
        }
        // Cancel paths have no remind-time dialog step. Three reports are sent in a fixed order:
        // button click, confirm show, confirm okclick.
        val confirmOkParams = arrayOf(
            ReportParam("activeID", "${item.id}"),
            ReportParam("firstTag", JoinUtils.join(item.commonTagIds.map { "$it" }, ",")),
            ReportParam("series", "True"),
            ReportParam("position", item.position),
            ReportParam("tagID", JoinUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
        )
        if ("dlg_seriescancelconfirm".isNotEmpty()) {
            val analysis = Analysis()
            analysis.page = "dlg_seriescancelconfirm"
            analysis.event = "okclick"
            val json = ParamMap()
            for (param in confirmOkParams) {
                json.put(param.key, param.value)
            }
            analysis.param = json
            AnalysisReporter.report(analysis)
        }
    }

}
