/*
 * Callbacks about feed scroll position; showBackToToday does nothing unless overridden.
 */
package com.brimemex.future.marble.moudle.allFuture.template.v2

interface FeedScrollListener {

    fun historyReached(reachedHistory: Boolean)

    fun showBackToToday(show: Boolean) {

    }
}
