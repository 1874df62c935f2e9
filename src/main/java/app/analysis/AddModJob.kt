/*
 * Registers a module's Analysis under a tracked page, keyed by module name. When that module is
 * already tracked and merge is set, the old entry is ended through handleModEnd and then replaced;
 * without merge, only the old entry's params take in the new ones.
 */
package app.analysis

import com.brimemex.dls.marble.common.analysis.bean.Analysis
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope

class AddModJob(
    val manager: AnalysisManager,
    val key: LifecycleOwner,
    val analysis: Analysis,
    val merge: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = manager.pages[key] ?: return

        val existing = state.modStates[analysis.modName]

        if (existing != null) {
            if (merge) {
                manager.handleModEnd(existing, state.page)
            } else {
                existing.analysis.param.putAll(analysis.param)
                return
            }
        }

        // The stored analysis takes the page's name, so the report made when it ends carries it.
        analysis.pageName = state.page.pageName
        state.modStates[analysis.modName] = ModState(analysis.modName, analysis)
    }
}
