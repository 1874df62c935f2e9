/*
 * Dismisses the shared loading indicator each time the observed string changes.
 */
package app.comment

import androidx.lifecycle.Observer

object HideKeyboardObserver : Observer<String?> {

    override
    fun onChanged(t: String?) {
        app.util6.CommonUtils.dismissLoading()
    }
}
