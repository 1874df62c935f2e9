/*
 * Removes picker data when its activity is destroyed for good, deleting the temporary file and the
 * cached entry for its request code.
 */
package com.brimemex.future.marble.moudle.imagepicker

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.media.picker.BigDataCache

import java.io.File

class SerializableDataObserver(
    private val activity: FragmentActivity,
    private val file: File,
    private val requestCode: Int
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        // A destroy caused by recreation leaves isFinishing false, so the file and cache entry are
        // kept.
        if (activity.isFinishing) {
            file.delete()
            BigDataCache.dataMap.remove(requestCode)
        }
    }
}
