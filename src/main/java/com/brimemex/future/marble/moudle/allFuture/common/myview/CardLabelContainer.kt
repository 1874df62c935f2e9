/*
 * Fills one horizontal row with labels from a BaseAdapter, keeping only those that fit the
 * container's width. Setting adapter lays the labels out at once when a width is known; otherwise
 * it adds a CardLabelPreDrawListener to the view tree observer. layoutChildren rebuilds the whole
 * row on every call.
 */
package com.brimemex.future.marble.moudle.allFuture.common.myview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.BaseAdapter
import android.widget.LinearLayout
import app.future.view.CardLabelPreDrawListener
import app.util.ResourceUtils
import app.util6.CommonUtils

class CardLabelContainer(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    // 设置label之间的间距，默认8dp
    var itemSpace: Int = 8

    init {
        orientation = LinearLayout.HORIZONTAL
    }

    var adapter: BaseAdapter? = null
        set(value) {
            field = value
            // Width is 0 before the first layout pass, so the fit check in layoutChildren only
            // works once the width is positive.
            if (width > 0) {
                layoutChildren()
            } else if (value != null) {
                viewTreeObserver.addOnPreDrawListener(CardLabelPreDrawListener(this))
            }
        }

    fun layoutChildren() {
        // Clearing first lets a repeat call rebuild the row instead of appending duplicate labels.
        removeAllViews()
        val itemCount = adapter!!.count
        var contentWidth = 0
        for (i in 0 until itemCount) {
            val view: View = adapter!!.getView(i, null, this)
            // Zero is an UNSPECIFIED measure spec, so each label reports its natural width
            // whatever the container's size.
            view.measure(0, 0)
            contentWidth += view.measuredWidth
            val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            if (i == 0) { // 第一个直接加入
                // The first label is added without a fit check, even if it is wider than the
                // container.
                addView(view, layoutParams)
            } else {
                val viewWidthTotal = contentWidth + CommonUtils.getMarginStart(this) + CommonUtils.getMarginEnd(this)
                // One item space is subtracted for each gap between the summed labels. Example:
                // width 300px, no margins, 100px labels, 8dp = 16px. The second label fits (300 -
                // 216 = 84). The third leaves -32, so it and all later labels are skipped.
                val sizeToLeft =
                    width - (viewWidthTotal + i * ResourceUtils.dpToPxInt(itemSpace.toFloat()))
                if (i == itemCount - 1) { // 最后一个
                    if (sizeToLeft >= 0) {
                        layoutParams.setMarginStart(ResourceUtils.dpToPxInt(itemSpace.toFloat()))
                        addView(view, layoutParams)
                    } else {
                        // Returning ends the loop, so a later label that would still fit is never
                        // tried.
                        return
                    }
                } else { // 不是最后一个
                    if (sizeToLeft >= 0) {
                        layoutParams.setMarginStart(ResourceUtils.dpToPxInt(itemSpace.toFloat()))
                        addView(view, layoutParams)
                    } else {
                        return
                    }
                }
            }
        }
    }

}
