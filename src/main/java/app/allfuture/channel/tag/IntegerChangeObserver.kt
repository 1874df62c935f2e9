/*
 * Dismisses the loading indicator on every change and ignores the code value.
 */
package app.allfuture.channel.tag

import app.util6.CommonUtils

internal object IntegerChangeObserver : androidx.lifecycle.Observer<Int> {
    override fun onChanged(code: Int?) {
        CommonUtils.dismissLoading()
    }
}
