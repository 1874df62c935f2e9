/*
 * Reacts to LiveData events that carry an id. It casts target to AllFutureH5ArticleActivity and
 * acts according to kind. Kind 0 closes the screen when the id matches the shown community feed
 * item, and otherwise removes that comment. Kind 1 always removes the comment. Kind 2 closes the
 * screen on a match with the activity item (only on an "activity" page) or with the feed item. Any
 * other kind throws.
 */
package com.brimemex.future.marble.moudle.allFuture.common.h5

import androidx.lifecycle.Observer

class AllFutureH5ArticleChangeObserver<T>(
        private val kind: Int,
        private val target: Any
) : Observer<T> {
    /**
     * The value is cast to Long in every branch, so T must carry a Long (or null for kinds 0 and
     * 2); anything else fails the cast.
     */
    override fun onChanged(changeOrderId: T) {
        when (kind) {
            0 -> {
                val activity = target as AllFutureH5ArticleActivity?
                if (changeOrderId as Long? == activity!!.communityFeedItem?.id)
                    activity.finish() else activity.removeCommentById(changeOrderId!!)
            }
            1 -> {
                val activity = target as AllFutureH5ArticleActivity?
                activity!!.removeCommentById(changeOrderId as Long)
            }
            2 -> {
                val activity = target as AllFutureH5ArticleActivity?
                if (activity!!.pageType == "activity" && (changeOrderId as Long?) == activity.activityItem?.id) {
                    activity.finish()
                    // The early return stops a second finish call when the activity id matched.
                    return
                }
                if ((changeOrderId as Long?) == activity.communityFeedItem?.id) {
                    activity.finish()
                }
            }
            else -> throw NullPointerException()
        }
    }
}
