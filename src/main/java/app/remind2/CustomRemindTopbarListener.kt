/*
 * Drives the top bar of the create-reminder screen: the left part goes back, and the right part
 * saves the form on the ViewPager's current page. A save passes three checks in order (empty
 * content, negative time, past time for type 1), each failing with its own toast. Only after all
 * three pass is a RemindDetail built and handed to the host's view model. The keyboard is then
 * hidden and the page is left after a fixed delay.
 */
package app.remind2

import android.text.TextUtils
import androidx.viewpager.widget.ViewPager
import app.allfuture.common.paging.RemindDetail
import app.ui.partclick.PartClickListener
import app.util4.AppUtils2
import com.gartanex.future.marble.R

class CustomRemindTopbarListener(
    private val host: CreateRemindFragment
) : PartClickListener {

    override fun onLeftPartClick() {
        CreateRemindFragment.getSupportActivity(host).onBackPressedSupport()
    }

    override fun onRightPartClick() {
        val viewPagerAdapter =
            host.contentAdapter
        val viewPager =
            host.requireView().findViewById<ViewPager>(R.id.vp_content)!!
        // Assumes every page in the adapter is a RemindFormFragment, otherwise this cast
        // throws.
        val fragment =
            viewPagerAdapter.getFragment(viewPager.currentItem) as RemindFormFragment
        if (TextUtils.isEmpty(fragment.content)) {
            AppUtils2.showToast(fragment.hint)
        } else {
            val remindTime = fragment.remindTime
            // A negative remindTime is rejected with the form's time hint before the past-time
            // check runs.
            if (remindTime < 0) {
                AppUtils2.showToast(fragment.timeHint)
            } else if (fragment.remindType == 1 && remindTime < System.currentTimeMillis()) {
                // a plain reminder must not be set in the past
                AppUtils2.showToast(host.getString(R.string.all_future_remind_time_error))
            } else {
                val remindBean = RemindDetail().apply {
                    title = fragment.content
                    remindType = "CUSTOM"
                    // Maps the form's numeric type to a genre string, for example 2 becomes
                    // "BIRTHDAY", and any value other than 1 to 3 becomes an empty string.
                    genre = when (fragment.remindType) {
                        1 -> "REMIND"
                        2 -> "BIRTHDAY"
                        3 -> "MEMORIAL"
                        else -> ""
                    }
                    customTime = fragment.remindTime
                    timeCode = fragment.remindAlerts
                }

                host.remindViewModel.saveRemind(remindBean)

                host.hideSoftInput()

                // The back press runs 1000 ms later on the ViewPager's handler, timed from the
                // save request and not from its completion.
                host.requireView().findViewById<ViewPager>(R.id.vp_content)!!
                    .postDelayed(BackPressRunnable(host), 1000)
            }
        }
    }

    // Leaves the page once the delayed post fires.
    private class BackPressRunnable(private val host: CreateRemindFragment) : Runnable {
        override fun run() {
            // If the fragment has been detached by then, activity is null and nothing happens.
            host.activity?.onBackPressed()
        }
    }
}
