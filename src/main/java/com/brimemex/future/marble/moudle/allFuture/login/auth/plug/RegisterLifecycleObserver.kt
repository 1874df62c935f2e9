/*
 * When its owner is destroyed, this lifecycle observer removes the helper's global layout listener
 * from the content view, then clears contentView and listener so the helper keeps no view
 * references.
 */
package com.brimemex.future.marble.moudle.allFuture.login.auth.plug

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.auth.bind.widget.KeyboardVisibilityHelper

class RegisterLifecycleObserver(
    private val target: KeyboardVisibilityHelper
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        target.apply {
            contentView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
            contentView = null
            listener = null
        }
    }
}
