/*
 * Writes a vote result into the feed. The value is a Pair of VoteSelection and VoteInfo. The first
 * item whose id equals voteId gets the new VoteInfo, and its row is redrawn.
 */
package app.community.feed

import androidx.lifecycle.Observer
import app.allfuture.common.paging.VoteSelection
import app.social.feed.model.SocialFeedInfo as CommunityFeedItem
import com.brimemex.future.marble.moudle.allFuture.common.bean.VoteInfo

class VoteObserver(val fragment: CommunityFeedFragment) : Observer<Any?> {
    override fun onChanged(result: Any?) {
        result as Pair<VoteSelection, VoteInfo>
        var index = -1
        for ((i, item) in fragment.items.withIndex()) {
            if (item !is CommunityFeedItem || item.id != result.first.voteId) {
                continue
            }
            index = i
            break
        }
        // index stays -1 when no CommunityFeedItem has that id, and then nothing changes.
        if (index >= 0) {
            (fragment.items[index] as CommunityFeedItem).voteInfo = result.second
            fragment.adapter.notifyItemChanged(index)
        }
    }
}
