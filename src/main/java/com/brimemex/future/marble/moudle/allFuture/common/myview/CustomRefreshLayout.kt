/*
 * SmartRefreshLayout with LottieScaleHeader views as both header and footer, installed only when
 * MyApplication.appContext is set. Auto load-more is turned off, and the footer keeps following
 * the content when no more data is left.
 */
package com.brimemex.future.marble.moudle.allFuture.common.myview

import android.content.Context
import android.util.AttributeSet
import app.future.view.LottieScaleHeader
import com.brimemex.future.marble.MyApplication
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class CustomRefreshLayout : SmartRefreshLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (MyApplication.appContext != null) {
            val header = LottieScaleHeader(context)
            setRefreshHeader(header)
            val footer = LottieScaleHeader(context)
            setRefreshFooter(footer)
        }

        setEnableAutoLoadMore(false)

        // This is a protected library field, so it is set directly.
        mEnableFooterFollowWhenNoMoreData = true
    }

    /** Whether loading more is on (SmartRefreshLayout keeps the flag protected); the comment thread reads it. */
    fun isEnableLoadMore(): Boolean = mEnableLoadMore

}
