package com.brimemex.future.marble.moudle.allFuture.home.widget

import android.content.Context
import android.util.AttributeSet

import com.scwang.smartrefresh.layout.SmartRefreshLayout

import d.t.a.a.a.f

/**
 * Forwards the header to the inherited K unchanged.
 */
class HomeRefreshLayout(context: Context, attrs: AttributeSet?) :
    SmartRefreshLayout(context, attrs) {
        fun setHeader(header: f) {
            K(header)
        }
}
