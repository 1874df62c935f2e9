/*
 * Adapter for a row of category tags where at most one tag is selected. The selected position is
 * drawn in dark bold text and the others in lighter regular text. curIndex and lastIndex together
 * decide which rows are redrawn when the selection moves.
 */
package com.brimemex.future.marble.moudle.allFuture.template.v2

import android.graphics.Typeface

import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.TemplateTag

import app.common.adapter.BaseQuickAdapter
import app.common.adapter.BaseViewHolder2
import app.util.ResourceUtils

class CategoryTagAdapter(data: List<TemplateTag>) :
    BaseQuickAdapter<TemplateTag, BaseViewHolder2>(R.layout.all_future_item_channel_tag, data) {

    var lastIndex = -1

    /**
     * A new non-negative index selects that row. Setting the current index again, or a negative
     * one, clears the selection to -1. For example, with curIndex 2 and lastIndex 2, setting 2
     * stores -1 and redraws row 2 through lastIndex, so tapping a selected tag deselects it.
     */
    var curIndex: Int = -1
        set(index: Int) {
            if (index != field && index >= 0) {
                field = index
                notifyItemChanged(index)
            } else {
                field = -1
            }
            if (lastIndex >= 0) {
                notifyItemChanged(lastIndex)
            }
            lastIndex = index
        }

    /**
     * Null while nothing is selected.
     */
    val curTag: TemplateTag?
        get() = if (curIndex < 0) {
            null
        } else {
            mData[curIndex]
        }

    /**
     * Returns early on the current index, so unlike a direct set it never toggles the selection
     * off.
     */
    fun resetIndex(index: Int) {
        if (index == curIndex) {
            return
        }
        curIndex = index
        notifyItemChanged(index)
        notifyItemChanged(lastIndex)
        lastIndex = index
    }

    override fun convert(holder: BaseViewHolder2?, item: TemplateTag?) {
        holder!!.setText(R.id.name, item!!.name)
        if (holder.adapterPosition == curIndex) {
            holder.setTextColor(R.id.name, ResourceUtils.getColor2(R.color.color_333333))
            holder.setTypeface(R.id.name, Typeface.DEFAULT_BOLD)
        } else {
            holder.setTextColor(R.id.name, ResourceUtils.getColor2(R.color.color_666666))
            holder.setTypeface(R.id.name, Typeface.DEFAULT)
        }
    }
}
