/*
 * Shows MessageItem notices with a multi-type adapter. registerItemProvider registers the comment,
 * like and common providers. getViewType maps each msgType string to a view type number that
 * selects a provider. finishInitialize runs in init, after the data has been passed to the base
 * class.
 */
package com.brimemex.future.marble.moudle.allFuture.mine.adapter

import com.brimemex.future.marble.moudle.allFuture.mine.adapter.noticeprovider.NoticeCommentProvider
import com.brimemex.future.marble.moudle.allFuture.mine.adapter.noticeprovider.NoticeCommonProvider
import com.brimemex.future.marble.moudle.allFuture.mine.adapter.noticeprovider.NoticeLikeProvider
import com.brimemex.future.marble.moudle.allFuture.mine.adapter.noticeprovider.NoticeViewHolder

import app.user.bean.MessageItem
import app.common.adapter.BaseMultiItemAdapter as MultiItemQuickAdapter

class NoticeAdapter(data: List<MessageItem>) : MultiItemQuickAdapter<MessageItem, NoticeViewHolder>(data) {

    init {
        finishInitialize()
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(NoticeCommentProvider())
        mProviderDelegate.registerProvider(NoticeLikeProvider())
        mProviderDelegate.registerProvider(NoticeCommonProvider())
    }

    /**
     * Checks run top-down. For example, "COMMENT_USER" gives 0, "LIKE_GUESS" gives 2 and "GUESS"
     * gives 4. Any unlisted or null msgType also falls through to 4, so the first branch lists
     * types that share the default result.
     */
    override fun getViewType(t: MessageItem): Int {
        return if (t.msgType == "ACTIVITY_HIDDEN" || t.msgType == "ACTIVITY_CHANGE"
                || t.msgType == "USER_AUDIT" || t.msgType == "GUESS"
                || t.msgType == "COMMENT_DELETE" || t.msgType == "ARTICLE_DELETE"
                || t.msgType == "ACTIVITY_PASS" || t.msgType == "ACTIVITY_REJECT") {
            4
        } else if (t.msgType == "COMMENT_CONTENT" || t.msgType == "COMMENT_USER") {
            0
        } else if (t.msgType == "LIKE_COMMENT" || t.msgType == "LIKE_USER" || t.msgType == "LIKE_CIRCLE" || t.msgType == "LIKE_ACTIVITY" || t.msgType == "LIKE_GUESS" || t.msgType == "LIKE_EXPERT") {
            2
        } else {
            4
        }
    }
}
