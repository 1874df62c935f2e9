/*
 * Ties a fragment's status bar style to its lifecycle. Each start applies the light or dark style
 * requested at construction. On destroy, the style depends on whether the navigation bar color was
 * nonzero at the last start.
 */
package com.brimemex.future.marble.moudle.allFuture.common.util

import android.app.Activity
import android.view.Window
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.share.BaseFragment
import app.util6.CommonUtils

class WindowStatusHelper(fragment: BaseFragment, lightStatusBar: Boolean) {
    /**
     * Starts as true, so a destroy with no earlier start leaves a light status bar.
     */
    private var navigationBarColored = true

    init {
        // requireActivity throws unless the fragment is attached at construction.
        val activity: Activity = fragment.requireActivity()
        val window: Window = activity.window
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // This is read again on every start, and a color of 0 (fully transparent) counts
                // as uncolored.
                navigationBarColored = fragment.requireActivity().window.navigationBarColor != 0
                if (lightStatusBar) {
                    CommonUtils.setLightStatusBar(window)
                } else {
                    CommonUtils.clearLightStatusBar(window)
                }
            }

            // Restores the status bar style according to the navigation bar state seen on start
            override fun onDestroy(owner: LifecycleOwner) {
                if (navigationBarColored) {
                    CommonUtils.setLightStatusBar(window)
                } else {
                    CommonUtils.clearLightStatusBar(window)
                }
            }
        })
    }
}
