/*
 * A lifecycle observer that does nothing except throw a NullPointerException when the owner is
 * destroyed.
 */
package com.brimemex.future.marble.moudle.imagepicker

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ParcelableDataObserver : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
