/*
 * Lifecycle observer that reacts only to its owner's start and destroy events; every other
 * lifecycle callback keeps the interface's empty default.
 */
package com.brimemex.dls.marble.common.analysis

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AddOnlyObserver : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        throw NullPointerException()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
