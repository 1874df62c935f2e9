package app.analysis

import androidx.lifecycle.LifecycleOwner

private class CloseModJob(
        val manager: AnalysisManager,
        val key: LifecycleOwner,
        val modName: String
) {
    suspend fun run() {
        val state = manager.pages[key] ?: return
        val mod = state.modStates[modName] ?: return

        // Only a disabled page reports the mod here; the mod is removed either way.
        if(!state.enabled){
            manager.handleModEnd(mod, state.page)
        }

        state.modStates.remove(modName)
    }
}
