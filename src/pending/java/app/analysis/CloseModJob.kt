package app.analysis

import x0.o.p

private class CloseModJob(
        val manager: AnalysisManager,
        val key: p,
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
