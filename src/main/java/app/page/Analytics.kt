package app.page

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import app.config.ChannelReader
import com.brimemex.future.marble.MyApplication
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis
import org.greenrobot.eventbus.EventBus
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

/**
 * The analytics facade: builds the report bean [Analysis] (page, action, params), stamps it with
 * the session, time and UA, and hands it to the pipeline ([ReportInsertActor]: local store, then
 * the analytics SDK). Also reached as Analytics.instance, Analytics.reporter and
 * Analytics.AnalysisReporter.
 */
object Analytics {

    @JvmField
    val instance: Analytics = this

    @JvmField
    val reporter: Analytics = this

    /** Number of stored reports; below 0 until ReportInsertActor has read it from the store. */
    @JvmField
    val counter = AtomicInteger(-1)

    /** Whether stored reports also go out to the analytics SDK. */
    @JvmField
    var enabled = true

    /** When the app last came to the foreground (elapsedRealtime), for the background report's residence time. */
    @JvmField
    var startTime = 0L

    /** One session per process start. */
    private val sessionId: String = UUID.randomUUID().toString()

    private val pipeline by lazy { ReportInsertActor() }

    init {
        // Foreground and background events (app.lifecycle) reach the page timer through EventBus.
        EventBus.getDefault().register(PageVisibilityListener())
    }

    @JvmStatic
    fun newAnalysis(): Analysis = Analysis()

    @JvmStatic
    fun create(): Analysis = newAnalysis()

    @JvmStatic
    fun createAnalysis(): Analysis = newAnalysis()

    /** Stamps the report and hands it to the pipeline. */
    @JvmStatic
    fun report(analysis: Analysis) {
        analysis.sessionID = sessionId
        analysis.time = System.currentTimeMillis()
        analysis.timeTracking = analysis.time.toString()
        analysis.UA = userAgent()
        pipeline.enqueue(analysis)
    }

    /** Reports actionType on pageName with params; an empty pageName reports nothing. */
    @JvmStatic
    fun onEvent(pageName: String, actionType: String, vararg params: JsonPair) {
        if (pageName.isEmpty()) return
        val analysis = newAnalysis()
        analysis.pageName = pageName
        analysis.actionType = actionType
        for (pair in params) {
            analysis.param[pair.key] = pair.value
        }
        report(analysis)
    }

    @JvmStatic
    fun report(pageName: String, actionType: String, vararg params: JsonPair) = onEvent(pageName, actionType, *params)

    @JvmStatic
    fun onClick(pageName: String, actionType: String, vararg params: JsonPair) = onEvent(pageName, actionType, *params)

    @JvmStatic
    fun jsonPair(pageName: String, actionType: String, vararg params: JsonPair) = onEvent(pageName, actionType, *params)

    @JvmStatic
    fun traceCommunityKV(pageName: String, actionType: String, vararg params: JsonPair) = onEvent(pageName, actionType, *params)

    @JvmStatic
    fun reportPageShow(pageName: String) = onEvent(pageName, "show")

    /** Called after each stored report; reports go out one by one, so nothing waits here. */
    @JvmStatic
    fun flush() {
    }

    /** "channel;platform;model;deviceID;systemVersion;networkEnv;appVersion", as the pipeline splits it. */
    private fun userAgent(): String {
        val context = MyApplication.appContext
        return listOf(
            ChannelReader.CHANNEL ?: "",
            "android",
            Build.MODEL ?: "",
            deviceId(context),
            Build.VERSION.RELEASE ?: "",
            networkEnv(context),
            appVersion(context)
        ).joinToString(";")
    }

    @SuppressLint("HardwareIds")
    private fun deviceId(context: Context?): String =
        context?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) } ?: ""

    private fun networkEnv(context: Context?): String {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return "none"
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            else -> "other"
        }
    }

    private fun appVersion(context: Context?): String = try {
        context?.packageManager?.getPackageInfo(context.packageName, 0)?.versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    /** The reporter under the name most callers use (Analytics.AnalysisReporter.report). */
    object AnalysisReporter {
        @JvmField
        val instance: AnalysisReporter = this

        @JvmStatic
        fun report(analysis: Analysis) = Analytics.report(analysis)

        @JvmStatic
        fun createAnalysis(): Analysis = newAnalysis()

        @JvmStatic
        fun analyze(pageName: String, actionType: String, vararg params: JsonPair) = onEvent(pageName, actionType, *params)
    }
}
