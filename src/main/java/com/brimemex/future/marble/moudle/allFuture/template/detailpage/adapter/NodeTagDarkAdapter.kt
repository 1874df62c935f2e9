/*
 * Binds tag names into dark-styled rows. Only tags with a positive categoryId get a leading label
 * icon and a trailing gray arrow.
 */
package com.brimemex.future.marble.moudle.allFuture.template.detailpage.adapter

import android.widget.TextView
import com.gartanex.future.marble.R
import app.tag.CommonTag
import app.common.adapter.BaseQuickAdapter
import app.common.adapter.BaseViewHolder2

class NodeTagDarkAdapter(data: List<CommonTag>) :
    BaseQuickAdapter<CommonTag, BaseViewHolder2>(R.layout.item_allfuture_node_tag_dark, data) {
    override fun convert(helper: BaseViewHolder2?, item: CommonTag?) {
        helper?.apply {
            setText(R.id.name, item!!.name)
            // The cast needs a layout whose root is a TextView. The else branch clears all four
            // drawables, so a recycled row keeps no icons from an earlier categorized tag.
            if (item.categoryId>0) {
                (helper?.itemView as TextView).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.future_general_label_class_green,
                    0,
                    R.drawable.future_general_features_arrow_27gray,
                    0
                )
            } else {
                (helper?.itemView as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }

    }
}
