/*
 * Vote row inflated from item_vote, whose title is set through setTitle.
 */
package com.brimemex.future.marble.moudle.allFuture.common.myview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util6.CommonUtils
import com.gartanex.future.marble.R
import com.gartanex.future.marble.R.id

class VoteItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs, 0) {

    init {
        CommonUtils.inflateView(this, R.layout.item_vote, true)

        // These params apply when the view is added with addView without params; a parent that
        // passes its own params replaces them.
        if (layoutParams == null) {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    val select = false

    fun setTitle(title: CharSequence?) {
        // Throws if item_vote has no tv_title view; a null title leaves the text empty.
        val mTitle = findViewById<TextView>(R.id.tv_title)!!
        mTitle.text = title
    }

}
