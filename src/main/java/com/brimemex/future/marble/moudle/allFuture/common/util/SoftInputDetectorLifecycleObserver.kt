package com.brimemex.future.marble.moudle.allFuture.common.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.calendar.reminder.SoftInputDetector

class SoftInputDetectorLifecycleObserver(private val detector: SoftInputDetector) :
    DefaultLifecycleObserver {

    /**
     * On destroy, clears the detector's root view and visibility listener references.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        detector.rootView = null
        detector.rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(detector.layoutListener)
        detector.visibilityListener = null
    }
}
