/*
 * Unregisters the wrapped ringer-mode receiver from its activity when the observed lifecycle owner
 * is destroyed, so it does not stay registered.
 */
package com.brimemex.future.marble.moudle.video.volume

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ringer.RingerModeReceiver as ProfilesReceiver

class ProfilesReceiverListener(private val receiver: ProfilesReceiver) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        receiver.activity.unregisterReceiver(receiver)
    }

}
