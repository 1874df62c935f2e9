/*
 * Handles a tap on a channel group in the left list: it marks that group selected, empties the
 * feed list on the right and requests the first hot page of the group.
 */
package app.channel.feed

import android.view.View
import app.channel.feed.item.ChannelGroupAdapter
import app.scene.model.ChannelGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class ChannelGroupItemClickListener(private val adapter: ChannelGroupAdapter,
                                    val fragment: ChannelOptionFragment): OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        this.adapter.selectedPosition = position
        fragment.channelFeedAdapter.setNewData(null)
        fragment.channelFeedAdapter.removeAllFooterView()
        // page and currentChannelGroup must both be set before requestFeeds, which reads them; for
        // example, after paging to 3, a new group still starts again at page 1.
        fragment.page = 1
        fragment.currentChannelGroup = this.adapter.data[position] as ChannelGroup
        fragment.requestFeeds(true)
        this.adapter.notifyDataSetChanged()

    }
}
