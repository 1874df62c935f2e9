/*
 * Shows NewsItem feed entries with a multi-type adapter backed by five registered providers.
 * getViewType turns each newsType string into a view type from 0 to 4, and that number picks the
 * provider. finishInitialize runs in init, after the base class has received the data.
 */
package com.brimemex.future.marble.moudle.allFuture.mine.adapter

import com.brimemex.future.marble.moudle.allFuture.mine.adapter.tidingprovider.TidingCommentProvider
import com.brimemex.future.marble.moudle.allFuture.mine.adapter.tidingprovider.TidingFollowProvider
import com.brimemex.future.marble.moudle.allFuture.mine.adapter.tidingprovider.TidingGuessProvider
import com.brimemex.future.marble.moudle.allFuture.mine.adapter.tidingprovider.TidingLikeProvider
import com.brimemex.future.marble.moudle.allFuture.mine.adapter.tidingprovider.TidingPublishProvider
import com.brimemex.future.marble.moudle.allFuture.mine.adapter.tidingprovider.TidingViewHolder

import app.user.bean.NewsItem
import app.common.adapter.BaseMultiItemAdapter as MultiItemQuickAdapter

class TidingAdapter(data: List<NewsItem>) : MultiItemQuickAdapter<NewsItem, TidingViewHolder>(data) {

    init {
        finishInitialize()
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(TidingFollowProvider())
        mProviderDelegate.registerProvider(TidingCommentProvider())
        mProviderDelegate.registerProvider(TidingLikeProvider())
        mProviderDelegate.registerProvider(TidingPublishProvider())
        mProviderDelegate.registerProvider(TidingGuessProvider())
    }

    /**
     * For example, "FOLLOWING_EXTRA" gives 0, "COMMENT_GUESS" gives 1, "PUBLISH_ACTIVITY" gives 2
     * alongside the likes, "PUBLISH_EXPERT" gives 3, and "LIKE_GUESS" gives 4 alongside
     * "USER_BET". The first matching branch wins, so moving a type means removing it from its
     * current branch.
     */
    override fun getViewType(t: NewsItem): Int {
        return if (t.newsType == "FOLLOWING_USER" || t.newsType == "FOLLOWING_EXTRA") {
            0
        } else if (t.newsType == "LIKE_CIRCLE"
                || t.newsType == "LIKE_EXPERT"
                || t.newsType == "LIKE_ACTIVITY"
                || t.newsType == "PUBLISH_ACTIVITY") {
            2
        } else if (t.newsType == "COMMENT_ACTIVITY"
                || t.newsType == "COMMENT_CIRCLE"
                || t.newsType == "COMMENT_EXPERT"
                || t.newsType == "COMMENT_GUESS") {
            1
        } else if (t.newsType == "PUBLISH_CIRCLE" || t.newsType == "PUBLISH_EXPERT") {
            3
        } else if (t.newsType == "USER_BET" || t.newsType == "LIKE_GUESS") {
            4
        } else {
            // Unlisted or null newsType values get the same view type as comments, so a new type
            // needs its own branch to render differently.
            1
        }
    }
}
