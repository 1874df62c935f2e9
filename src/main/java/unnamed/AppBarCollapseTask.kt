/*
 * Runnable that acts on a HomeFeedFragment passed in as an untyped target, choosing what it does
 * from an integer mode each time it runs.
 */
package unnamed

import app.home.location.HomeFragment
import app.home.feed.HomeFeedFragment
import com.google.android.material.appbar.AppBarLayout
import com.gartanex.future.marble.R

// mode 0 collapses the parent's app bar, mode 1 reloads the feed
class AppBarCollapseTask(private val mode: Int, private val target: Any) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // The target must be a HomeFeedFragment nested in a HomeFragment, or these casts
                // throw ClassCastException.
                val homeFragment = (target as HomeFeedFragment).parentFragment as HomeFragment
                homeFragment.view!!.findViewById<AppBarLayout>(R.id.app_bar).setExpanded(false, true)
            }
            1 -> (target as HomeFeedFragment).getFeedData(refresh = false, history = true)
            else -> throw NullPointerException()
        }
    }
}
