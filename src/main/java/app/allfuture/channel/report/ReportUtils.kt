package app.allfuture.channel.report

import app.page.Analytics
import app.page.JsonPair
import com.alibaba.fastjson.JSONObject

/**
 * The node page's analytics events: each names its page (or button) and action and carries the
 * given pairs as its parameters.
 */
object ReportUtils {
    @JvmStatic
    fun click(pageName: String, vararg params: JsonPair) = report(pageName, "click", *params)

    @JvmStatic
    fun btnClick(buttonName: String, vararg params: JsonPair) = report(buttonName, "click", *params)

    @JvmStatic
    fun publishClick(pageName: String, vararg params: JsonPair) = report(pageName, "publishclick", *params)

    @JvmStatic
    fun show(pageName: String, vararg params: JsonPair) = report(pageName, "show", *params)

    /** A show that lasted long enough to count (the node page reports it after three seconds). */
    @JvmStatic
    fun effectShow(pageName: String, vararg params: JsonPair) = report(pageName, "effectshow", *params)

    private fun report(pageName: String, actionType: String, vararg params: JsonPair) {
        val analysis = Analytics.newAnalysis()
        analysis.pageName = pageName
        analysis.actionType = actionType
        if (params.isNotEmpty()) {
            val param = JSONObject()
            params.forEach { param[it.key] = it.value }
            analysis.setParam(param)
        }
        Analytics.AnalysisReporter.report(analysis)
    }
}
