/*
 * Ties a loading dialog to a lifecycle owner, so the dialog is dismissed when that owner is
 * destroyed and cannot outlive its screen.
 */
package com.brimemex.future.marble.moudle.allFuture.common.dialog

import allfuture.profile.dialog.LoadingDialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LoadingObserver(private val loading: LoadingDialogFragment) : DefaultLifecycleObserver{

    override fun onDestroy(owner: LifecycleOwner) {
        loading.dismissLoading()
    }
}
