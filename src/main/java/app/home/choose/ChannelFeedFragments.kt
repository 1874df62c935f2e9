package app.home.choose

import androidx.recyclerview.widget.RecyclerView
import app.channel.feed.ChannelOptionFragment

/**
 * The chooser's topics page (ChannelFeedFragment in the chooser): the topic groups starting at
 * [defaultPosition], its tips shown when [showTips], and [scrollListener] told which list the user
 * scrolls, so that the bottom sheet scrolls with it.
 */
fun ChannelOptionFragment.Companion.create(
    defaultPosition: Int,
    showTips: Boolean,
    scrollListener: (RecyclerView) -> Unit
): ChannelOptionFragment = ChannelOptionFragment().also {
    it.defaultPosition = defaultPosition
    it.showTips = showTips
    it.scrollListener = scrollListener
}
