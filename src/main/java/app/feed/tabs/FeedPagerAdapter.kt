/*
 * Serves a fixed list of channel fragments to a pager, one page per entry, with titles picked by
 * position; positions past 3 share one title. Only the visible fragment is resumed, while
 * off-screen ones stay started.
 */
package app.feed.tabs

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.home.feed.BaseChannelFragment

class FeedPagerAdapter(
        fm: FragmentManager,
        private val fragmentList: ArrayList<BaseChannelFragment>,
        feedId: Long

) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment = fragmentList[position]

    override fun getCount(): Int = fragmentList.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The manager may hand back a fragment it restored, not the list entry, so the slot is
        // overwritten to keep getItem on the live instance.
        val createPendingEntity = super.instantiateItem(container, position) as BaseChannelFragment
        fragmentList[position] = createPendingEntity
        return createPendingEntity
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> "关注"
            1 -> "推荐"
            2 -> "榜单"
            3 -> "全景"
            else -> "视频"
        }
    }

}
