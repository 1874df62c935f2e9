/*
 * Stops tracking a module on a page. The module is ended through handleModEnd only when the page's
 * enabled flag is off, and it is removed in either case.
 */
package app.analysis

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope

class CloseModJob(
        val manager: AnalysisManager,
        val key: LifecycleOwner,
        val modName: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = manager.pages[key] ?: return
        val mod = state.modStates[modName] ?: return

        if(!state.enabled){
            manager.handleModEnd(mod, state.page)
        }

        state.modStates.remove(modName)
    }
}
