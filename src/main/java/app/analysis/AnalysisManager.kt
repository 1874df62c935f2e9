/*
 * Tracks pages by LifecycleOwner and turns their module and page Analysis records into
 * residence-time reports. handlePageStop ends every strong module, then each weak module after
 * copying its key's params into it, and reports the page last. handleModEnd runs a module's
 * callbacks, attaches the page params and records the module's time. Times are measured from the
 * elapsedRealtime stamp in time, which reportPage resets.
 */
package app.analysis

import android.os.SystemClock
import androidx.lifecycle.LifecycleOwner
import app.page.Analytics
import com.brimemex.dls.marble.common.analysis.bean.Analysis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AnalysisManager {

    fun launchPageStop(state: PageState) {
        GlobalScope.launch(Dispatchers.Main.immediate) {
            handlePageStop(state)
        }
    }

    @JvmField
    var lastPageName: String? = null
    @JvmField
    val pages = mutableMapOf<LifecycleOwner, PageState>()

    /** The page is on screen again: its time counts from now. */
    fun reportPage(state: PageState) {
        state.page.time = SystemClock.elapsedRealtime()
    }

    suspend fun handleModEnd(it: ModState, pageNow : Analysis?) {
        // The callbacks are copied so that a callback which adds or removes callbacks does not
        // disturb this loop.
        val callbacks = ArrayList(it.callbacks)
        callbacks.forEach { callback ->
            @Suppress("UNCHECKED_CAST")
            (callback as suspend (Analysis) -> Unit).invoke(it.analysis)
        }
        AnalysisFactory.attachParams(emptyArray(), it.analysis, pageNow?.pageParam)
        recordResidenceTime(it.analysis, false)
    }

    suspend fun handlePageStop(state: PageState) {
        val page = state.page
        // Both maps are snapshotted because handleModEnd's callbacks may change them during
        // iteration.
        val modStates = ArrayList(state.modStates.values)
        modStates.forEach {
            handleModEnd(it, page)
        }
        val weakModStates = ArrayList(state.weakModStates.entries)
        weakModStates.forEach {
            // Entries with a null key or a null value are skipped.
            val analysis = it.key ?: return@forEach
            val modState = it.value ?: return@forEach
            val modParam = modState.analysis.modParam
            modParam.putAll(analysis.params)
            handleModEnd(modState, page)
        }
        recordResidenceTime(page, true)
    }

    fun recordResidenceTime(page: Analysis, isPage: Boolean) {
        if (isPage) {
            page.residenceTimePage = ((SystemClock.elapsedRealtime() - page.time) / 1000f).toString()
        } else {
            val residenceTimeMod = SystemClock.elapsedRealtime() - page.time
            // Module stays under 300 ms are dropped without a report. For example, 1250 ms is
            // stored as "1.25" seconds. Page times are reported whatever their length.
            if (residenceTimeMod < 300) return
            page.residenceTimeMod = (residenceTimeMod / 1000f).toString()
        }
        Analytics.report(page)
    }
}
