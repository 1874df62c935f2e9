package app.allfuture.channel.tag

import app.util6.CommonUtils

/**
 * Ignores the code and only dismisses the loading dialog.
 */
internal object IntegerChangeObserver : x0.o.w<Int> {
    override fun onChanged(code: Int?) {
        CommonUtils.dismissLoading()
    }
}
