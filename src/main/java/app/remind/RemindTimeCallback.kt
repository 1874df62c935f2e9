/*
 * Date-time picker callback used when an item has no alert codes to offer: the picked moment is
 * stored on the item and saved through the manager, after a yes/no dialog handled by
 * RemindConfirmCallback when it lies past the activity end. Cancel reports the dialog events and
 * resets the manager's flags, and dismissal marks the time as confirmed.
 */
package app.remind

import android.os.Bundle
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem
import allfuture.profile.dialog.TimePickerCallback
import app.calendar.reminder.DateUtils
import app.util.ResourceUtils
import app.common.adapter.BaseQuickAdapter
import app.common.adapter.BaseViewHolder2
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper

class RemindTimeCallback(
    val manager: RemindManager,
    val item: FeedItem,
    val adapter: BaseQuickAdapter<TemplateFeedWrapper<FeedItem>, BaseViewHolder2>?,
    val position: Int
) : TimePickerCallback {
    override fun onDismiss2() {
        manager.timeConfirmed = true
    }

    override fun onConfirm2(year: Int, month: Int, day: Int, hour: Int, minute: Int) {
        // Stored before the check so both save paths use the same timeYearLong, and saveRemind,
        // seeing it non-zero, skips the series prompt.
        item.timeYearLong = DateUtils.getTimeMillis(year, month, day, hour, minute)
        // A time after the activity end needs to be confirmed first
        if (item.timeYearLong > item.activityTime.endTimeMillis) {
            val message = ResourceUtils.getString(R.string.confirm_select_remind_time)
            val listener = RemindConfirmCallback(this)
            val fragment = CommonDialogFragment()
            val bundle = Bundle()
            bundle.putString("intent_param_1", message)
            bundle.putString("intent_param_2", null)
            bundle.putString("intent_param_3", ResourceUtils.getString(R.string.no))
            bundle.putString("intent_param_4", ResourceUtils.getString(R.string.yes))
            bundle.putBoolean("intent_param_5", true)
            fragment.arguments = bundle
            fragment.listener = listener
            fragment.show(manager.getFragmentManager()!!, "late_dialog")
        } else {
            manager.saveRemind(item, null, adapter)
        }
    }

    override fun onCancel2() {
        val tag = manager.getPageTag()
        RemindManager.trackRemindClick(manager, item, tag)
        // The flags reset after trackRemindClick has read timeConfirmed; timePickerPending is left
        // as is.
        manager.yearMonthPending = false
        manager.timeConfirmed = false
    }
}
