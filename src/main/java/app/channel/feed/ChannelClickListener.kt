/*
 * Routes clicks on the channel page by the type code given at construction: 0 opens the search
 * page, 1 hides the tips bar, 2 shows the feed list again and reloads. Any other code does
 * nothing.
 */
package app.channel.feed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.channel.search.ChannelSearchFragment
import com.gartanex.future.marble.R

class ChannelClickListener(val type: Int, private val fragment: ChannelOptionFragment): View.OnClickListener {
    override fun onClick(v: View) {
        when(type) {
            0 -> {
                fragment.supportActivity.start(ChannelSearchFragment())
            }
            1 -> {
                val vTips: ConstraintLayout = fragment.requireView().findViewById(R.id.include_tips)!!
                vTips.visibility = View.GONE
            }
            // With groups loaded, the current group's feed is asked for again with isHot true; an
            // empty group list means there is nothing to pick a feed from, so the groups are
            // requested instead.
            2 -> {
                fragment.showContent()
                if (fragment.channelGroups.isEmpty()) {   // 加载可能失败的分组列表
                    fragment.channelViewModel.getChannelGroupList()
                } else {
                    fragment.requestFeeds(true)
                }
            }
        }

    }
}
