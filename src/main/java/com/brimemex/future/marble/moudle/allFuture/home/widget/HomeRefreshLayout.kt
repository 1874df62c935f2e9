/*
 * Subclasses SmartRefreshLayout so it can be inflated from XML, and adds setHeader, which hands
 * the given RefreshHeader straight to setRefreshHeader.
 */
package com.brimemex.future.marble.moudle.allFuture.home.widget

import android.content.Context
import android.util.AttributeSet

import com.scwang.smart.refresh.layout.SmartRefreshLayout

import com.scwang.smart.refresh.layout.api.RefreshHeader as f

class HomeRefreshLayout(context: Context, attrs: AttributeSet?) :
    SmartRefreshLayout(context, attrs) {
        fun setHeader(header: f) {
            setRefreshHeader(header)
        }
}
