package com.brimemex.dls.marble.common.analysis

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analysis.AnalysisManager
import app.analysis.PageState
import com.brimemex.dls.marble.common.analysis.bean.Analysis

class AddPageObserver(
        private val pageState: PageState,
        private val analysisManager: AnalysisManager,
        analysis: Analysis,
        owner: LifecycleOwner,
) : DefaultLifecycleObserver {

    /**
     * onStart fires every time the owner becomes visible, so returning to the page reports it
     * again.
     */
    override fun onStart(owner: LifecycleOwner) {
        analysisManager.reportPage(pageState)
    }

    /** Leaving the screen ends the page: its modules, then the page, are reported with their times. */
    override fun onStop(owner: LifecycleOwner) {
        analysisManager.launchPageStop(pageState)
    }

    /**
     * Forgets the page once its owner's lifecycle ends.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        analysisManager.pages.remove(owner)
    }
}
