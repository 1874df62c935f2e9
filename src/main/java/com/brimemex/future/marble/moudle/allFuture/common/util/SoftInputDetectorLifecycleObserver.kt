package com.brimemex.future.marble.moudle.allFuture.common.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.calendar.reminder.SoftInputDetector

class SoftInputDetectorLifecycleObserver(private val detector: SoftInputDetector) :
    DefaultLifecycleObserver {

    /**
     * On destroy, removes the detector's layout listener and clears its root view and visibility
     * listener references.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        detector.rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(detector.layoutListener)
        detector.rootView = null
        detector.visibilityListener = null
    }
}
