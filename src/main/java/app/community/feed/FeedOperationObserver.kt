/*
 * Applies like and repost results from an observed stream to the fragment's feed list. Each value
 * must be a Pair: first the operation, second the new count. A LikeOperation updates likeNum and
 * isLike. Any other BaseOperation updates transmitNum. The item at the operation's position
 * changes only if it is a CommunityFeedItem whose id matches.
 */
package app.community.feed

import androidx.lifecycle.Observer
import app.community.viewmodel.BaseOperation
import app.community.viewmodel.LikeOperation
import app.social.feed.model.SocialFeedInfo as CommunityFeedItem

class FeedOperationObserver(val fragment: CommunityFeedFragment) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        val operation = it as Pair<*, *>
        if (operation.first is LikeOperation) {
            val likeOperation = operation.first as LikeOperation
            val item = fragment.adapter.items.getOrNull(likeOperation.position)
            if (item == null || item !is CommunityFeedItem) {
                return
            }
            // The id check leaves a row alone when the item now at that position belongs to
            // another post.
            if (item.id == likeOperation.operationId) {
                item.likeNum = (operation.second as Number).toInt()
                item.isLike = likeOperation.liked
                // Payload 1 goes to the adapter's payload-aware bind for this row.
                fragment.adapter.notifyItemChanged(
                    likeOperation.position,
                    1
                )
            }
        } else if (operation.first is BaseOperation) {
            val baseOperation = operation.first as BaseOperation
            val item = fragment.adapter.items.getOrNull(baseOperation.position)
            if (item == null || item !is CommunityFeedItem) {
                return
            }
            if (item.id == baseOperation.operationId) {
                item.transmitNum = (operation.second as Number).toInt()
                fragment.adapter.notifyItemChanged(
                    baseOperation.position,
                    1
                )
            }
        }
    }
}
