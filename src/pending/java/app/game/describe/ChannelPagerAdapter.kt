/*
 * Supplies a view pager with one DalvaRenFragment per entry in channelList, with each channel's
 * name as the tab title. getCount and getPageTitle read channelList directly. instantiateItem
 * copies the channel's id, name and tag onto whatever fragment the base adapter returns. It then
 * installs a click listener that opens a VideoFragment through hostFragment's extraTransaction
 * with custom animations.
 */
package app.game.describe

import android.text.TextUtils
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.allfuture.dalvaren.ui.detail.handler.DalvaRenFragment
import app.pager.fragment.CachedFragmentPagerAdapter
import app.remind.calendar.VideoFragment
import app.ui.share.BaseFragment
import app.util.Logger
import com.gartanex.future.marble.R

class ChannelPagerAdapter(fm: FragmentManager,
                          val channelList: List<ChannelItem>,
                          val hostFragment: BaseFragment
) : CachedFragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return this.channelList.size
    }

    /**
     * Every page is a DalvaRenFragment, which the cast in instantiateItem relies on.
     */
    override fun getItem(position: Int): Fragment {
        val item = channelList[position]
        return DalvaRenFragment(item.name, item.id, item.tag)
    }


    override fun getPageTitle(position: Int): CharSequence? {
        return this.channelList[position].name
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        Logger.debug("dev_test", "instantiateItem called, position = $position")
        // The returned fragment may not have been built by getItem for this position, so id, name
        // and tag are compared and overwritten to match channelList at this position.
        val fragment = super.instantiateItem(container, position) as DalvaRenFragment
        if (fragment.channelId != channelList[position].id) {
            fragment.channelId = channelList[position].id
        }
        if (!TextUtils.equals(fragment.channelName, channelList[position].name)) {
            fragment.channelName = channelList[position].name
        }
        if (!TextUtils.equals(fragment.gameTag, channelList[position].tag)) {
            fragment.gameTag = channelList[position].tag
        }
        // Set on every call, not only when the fragment is new, so each page's click handler
        // captures this adapter's hostFragment.
        fragment.itemClickListener = { item ->
            hostFragment.extraTransaction().apply {
                setCustomAnimations(
                    R.anim.h_fragment_enter,
                    R.anim.h_fragment_pop_exit,

                    R.anim.h_fragment_pop_enter,
                    R.anim.h_fragment_exit
                )
                c(VideoFragment.newInstance(item))
            }
        }
        return fragment
    }
}
