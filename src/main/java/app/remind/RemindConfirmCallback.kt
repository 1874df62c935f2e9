/*
 * Confirming the dialog saves the wrapped RemindTimeCallback's item through its manager with null
 * times; cancelling does nothing, and dismissing passes this listener to
 * CommonDialogConfigurator.configure.
 */
package app.remind

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment
import allfuture.profile.dialog.CommonDialogConfigurator

class RemindConfirmCallback(val timeCallback: RemindTimeCallback) : CommonDialogFragment.CommonDialogListener {
    override fun onConfirm() {
        with(timeCallback) {
            manager.saveRemind(item, null, adapter)
        }
    }

    override fun onCancel() {

    }

    override fun onDismiss() {
        CommonDialogConfigurator.configure(this)
    }
}
