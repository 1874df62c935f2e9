package com.brimemex.future.marble.moudle.allFuture.common.widget

import android.content.Context
import android.util.AttributeSet

import com.scwang.smartrefresh.layout.SmartRefreshLayout

import d.t.a.a.a.e
import d.t.a.a.a.f

class SearchRefreshLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?
) : SmartRefreshLayout(context, attrs) {

    /**
     * Runs after the SmartRefreshLayout constructor, so it overrides what that constructor set for
     * these members.
     */
    init {
        E(false)
        G = true
    }

    fun setHeader(header: f) {
        K(header);
    }

    fun setFooter(footer: e) {
        J(footer);
    }

}
