package com.brimemex.future.marble.moudle.allFuture.common.widget

import android.content.Context
import android.util.AttributeSet

import com.scwang.smart.refresh.layout.SmartRefreshLayout

import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.constant.RefreshState

class CommonRefreshLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?
) : SmartRefreshLayout(context, attrs) {

    /**
     * Runs after the SmartRefreshLayout constructor, so it overrides whatever that constructor set
     * for these members.
     */
    init {
        setEnableAutoLoadMore(false)
        mEnableFooterFollowWhenNoMoreData = true
    }

    fun setHeader(header: RefreshHeader) {
        setRefreshHeader(header)
    }

    fun setFooter(footer: RefreshFooter) {
        setRefreshFooter(footer)
    }

    fun setRefreshState(state: RefreshState) {
        mState = state
    }

    /** Whether the footer shows that there is nothing more to load. */
    val isFooterNoMoreData: Boolean
        get() = mFooterNoMoreData

    /** Whether the footer stays shown while loading more. */
    var isFooterLocked: Boolean
        get() = mFooterLocked
        set(value) {
            mFooterLocked = value
        }

    /** Starts loading more at once, without a pull (the feed preloads as it nears its end). */
    public override fun setStateDirectLoading(triggerLoadMoreEvent: Boolean) {
        super.setStateDirectLoading(triggerLoadMoreEvent)
    }
}
