/*
 * A SmartRefreshLayout that turns off auto load-more and lets the footer follow content when there
 * is no more data, both at construction; setHeader and setFooter forward to the library setters.
 */
package com.brimemex.future.marble.moudle.allFuture.common.widget

import android.content.Context
import android.util.AttributeSet

import com.scwang.smart.refresh.layout.SmartRefreshLayout

import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader

class SearchRefreshLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?
) : SmartRefreshLayout(context, attrs) {

    init {
        setEnableAutoLoadMore(false)
        mEnableFooterFollowWhenNoMoreData = true
    }

    fun setHeader(header: RefreshHeader) {
        setRefreshHeader(header);
    }

    fun setFooter(footer: RefreshFooter) {
        setRefreshFooter(footer);
    }

}
