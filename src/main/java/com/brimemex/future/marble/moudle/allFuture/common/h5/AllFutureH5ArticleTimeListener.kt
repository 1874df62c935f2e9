/*
 * Handles the reminder time picker result on an H5 article screen. Confirm turns the picked fields
 * into epoch milliseconds and checks them against the item's activity end time. A later time on an
 * item that is not YEAR_LONG opens a yes/no dialog, and only a yes through the nested callback
 * stores the time and calls addRemind. Other times are stored and added at once. Cancel reports
 * the cancellation and resets isCommentsShown and isFeedLoaded, and dismiss sets isFeedLoaded to
 * true.
 */
package com.brimemex.future.marble.moudle.allFuture.common.h5

import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem
import app.util.ResourceUtils
import app.calendar.reminder.DateUtils
import allfuture.profile.dialog.CommonDialogConfigurator
import allfuture.profile.dialog.TimePickerCallback

class AllFutureH5ArticleTimeListener(private val activity: AllFutureH5ArticleActivity, private val item: FeedItem) : TimePickerCallback {
    override fun onConfirm2(
            year: Int,
            monthOfYear: Int,
            dayOfMonth: Int,
            hourOfDay: Int,
            minute: Int
    ) {

        // One epoch-millisecond value is built from the five picker fields, and both branches
        // below store it on the item.
        val remindTime = DateUtils.getTimeMillis(year, monthOfYear, dayOfMonth, hourOfDay, minute)
        // Example: with the end at 5,000 ms, a pick of 6,000 ms on a non-YEAR_LONG item opens the
        // dialog. A YEAR_LONG item, or a pick of 5,000 ms or less, skips the dialog.
        if (remindTime > item.activityTime.endTimeMillis && !item.activityTime.isAccuracy(
                        "YEAR_LONG"
                )
        ) {
            val confirmMessage: String = ResourceUtils.getString(R.string.confirm_select_remind_time)
            val positiveBtnText = ResourceUtils.getString(R.string.yes)
            val naviBtnText = ResourceUtils.getString(R.string.no)
            // The dialog's yes button reaches addRemind only through this callback, which keeps
            // remindTime for later use.
            val dialogCallback: CommonDialogFragment.CommonDialogListener =
                    AllFutureH5ArticleLateDialogCallback(this, remindTime)
            CommonDialogFragment.newInstance(
                    confirmMessage,
                    null,
                    naviBtnText,
                    positiveBtnText,
                    false,
                    dialogCallback
            ).showDialog(this.activity.supportFragmentManager, "late_dialog")
        } else {
            // The time is stored on the item first, because addRemind receives the item and reads
            // it from there.
            item.timeYearLong = remindTime
            this.activity.addRemind(item, null)
        }
    }

    /**
     * Cancel clears both flags, while onDismiss2 sets only isFeedLoaded.
     */
    override fun onCancel2() {
        this.activity.doReportAddCancel(item)
        this.activity.isCommentsShown = false
        this.activity.isFeedLoaded = false
    }

    override fun onDismiss2() {
        this.activity.isFeedLoaded = true
    }

    /**
     * Keeps the outer listener and the picked time so that a later yes writes the time and adds
     * the reminder for the same item. A no answer changes nothing.
     */
    class AllFutureH5ArticleLateDialogCallback(private val listener: AllFutureH5ArticleTimeListener, private val time: Long) : CommonDialogFragment.CommonDialogListener {
        override fun onConfirm() {
            this.listener.item.timeYearLong = time
            this.listener.activity.addRemind(this.listener.item, null)
        }

        override fun onCancel() {

        }

        override fun onDismiss() {
            CommonDialogConfigurator.configure(this)
        }
    }
}
