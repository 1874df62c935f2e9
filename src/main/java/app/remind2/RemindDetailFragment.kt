/*
 * Shows an existing calendar reminder in a child RemindFormFragment and lets the top bar's right
 * button toggle between viewing and editing. onCreate reads the reminder from the arguments and
 * wires the save observer, and initView then builds the delete button, the top bar and the form
 * from it. Finishing an edit repeats the create screen's checks and saves the changed bean through
 * the view model. Each saveSuccess emission pops this fragment. Deleting asks for confirmation
 * first, then hands the reminder to saveReminds and leaves the page shortly after.
 */
package app.remind2

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.allfuture.common.paging.CalendarRemind
import app.remind.calendar.CalendarRemindFragment
import app.ui.partclick.PartClickListener
import app.util.ResourceUtils
import app.util4.AppUtils2
import app.collection.CollectionUtils
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment

class RemindDetailFragment : CalendarRemindFragment() {

    /**
     * Assigned in onCreate; initView and the click handlers read it, so it must be set before they
     * run.
     */
    private lateinit var remindBean: CalendarRemind

    /**
     * True while the form is editable, the delete area is visible and the right text reads
     * "complete".
     */
    private var editing = false
    /**
     * Assigned in initView; the right-button handler reads and changes it, so it must exist before
     * that handler is pressed.
     */
    private lateinit var fragment: RemindFormFragment

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.btn_delete)!!.setOnClickListener {

            val title = getString(R.string.all_future_cancel_remind_title)
            val content = remindBean.title
            val confirm = getString(R.string.confirm)
            val cancel = getString(R.string.cancel)

            val listener = object : CommonDialogFragment.CommonDialogListener {
                override fun onConfirm() {
                    // The reminder goes to saveReminds as a one-element list, and the 500 ms back
                    // press below is scheduled right away, not after that call finishes.
                    saveReminds(CollectionUtils.toSingleList(remindBean))

                    requireView().findViewById<TextView>(R.id.btn_delete)!!
                        .postDelayed({
                            _mActivity.onBackPressedSupport()
                        }, 500)
                }

                override fun onCancel() {

                }

            }

            val dialog = CommonDialogFragment()
            // The dialog receives title, content, cancel label and confirm label under keys 1 to
            // 4, plus false under key 5.
            val bundle = Bundle()
            bundle.putString("intent_param_1", title)
            bundle.putString("intent_param_2", content)
            bundle.putString("intent_param_3", cancel)
            bundle.putString("intent_param_4", confirm)
            bundle.putBoolean("intent_param_5", false)
            dialog.arguments = bundle
            dialog.listener = listener
            dialog.show(parentFragmentManager, "deleteDialog")

        }

        requireView().findViewById<TopbarLayout>(R.id.topbar)!!.setRightTextSize(15)
        requireView().findViewById<TopbarLayout>(R.id.topbar)!!
            .setRightText(ResourceUtils.getString(R.string.edit))
        requireView().findViewById<TopbarLayout>(R.id.topbar)!!
            .setRightTextColor(ResourceUtils.getColor2(R.color.color_3975f6))
        requireView().findViewById<TopbarLayout>(R.id.topbar)!!.setOnTopbarClickListener(object : PartClickListener {
            override fun onLeftPartClick() {
                _mActivity.onBackPressedSupport()
            }

            override fun onRightPartClick() {

                // System reminders never enter edit mode, because this return happens before
                // editing is flipped.
                if (remindBean.isFromSystem) {
                    AppUtils2.showToast(ResourceUtils.getString(R.string.can_not_edit_system_event))
                    return
                }

                // In edit mode this press means "complete". Edit mode is kept when validation
                // fails and nothing is saved.
                if (editing) {
                    if (TextUtils.isEmpty(fragment.content)) {
                        AppUtils2.showToast(fragment.hint)
                        return
                    } else {
                        val remindTime = fragment.remindTime
                        if (remindTime < 0) {
                            AppUtils2.showToast(fragment.timeHint)
                            return
                        } else if (fragment.remindType == 1 && remindTime < System.currentTimeMillis()) {
                            // a plain reminder must not be set in the past
                            AppUtils2.showToast(getString(R.string.all_future_remind_time_error))
                            return
                        } else {
                            // Only title, alert codes and time are copied back; the bean's genre
                            // is left as it was.
                            remindBean.apply {
                                title = fragment.content
                                timeCode = fragment.remindAlerts
                                customTime = fragment.remindTime
                            }

                            remindViewModel.saveRemind(remindBean)
                        }

                    }
                    // Reached only after a successful save, since every failed check returns
                    // earlier.
                    requireView().findViewById<TopbarLayout>(R.id.topbar)!!
                        .setRightText(ResourceUtils.getString(R.string.edit))
                    requireView().findViewById<FrameLayout>(R.id.delete_area)!!.visibility = View.GONE
                    fragment.editable = false
                    fragment.refreshEnabledState()
                } else {
                    requireView().findViewById<TopbarLayout>(R.id.topbar)!!
                        .setRightText(ResourceUtils.getString(R.string.complete))
                    fragment.editable = true
                    fragment.refreshEnabledState()
                    requireView().findViewById<FrameLayout>(R.id.delete_area)!!.visibility = View.VISIBLE
                }
                // Example: from false, one press shows "complete" and sets true; a second press
                // with valid input saves and sets false again.
                editing = !editing

            }

        })
        remindBean?.let {
            // The form is built from the same bean instance, so the edits copied into remindBean
            // at save time reach the object that is shown.
            fragment = RemindFormFragment.newInstance(remindBean)
            childFragmentManager.beginTransaction().add(R.id.content, fragment).commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment has no arguments or if key "intent_param_1" does not hold a
        // CalendarRemind.
        remindBean = arguments!!.getSerializable("intent_param_1") as CalendarRemind

        // Observing with this fragment as lifecycle owner ties the observer to the fragment's
        // lifecycle.
        remindViewModel.saveSuccess.observe(this){
            pop()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_all_future_custom_remind
    }

    companion object
}
