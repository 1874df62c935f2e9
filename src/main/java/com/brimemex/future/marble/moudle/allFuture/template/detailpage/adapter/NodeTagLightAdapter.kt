/*
 * Binds tag names into light-styled rows. Every tag gets a trailing arrow, and a leading label
 * icon appears only when categoryId is positive.
 */
package com.brimemex.future.marble.moudle.allFuture.template.detailpage.adapter

import android.widget.TextView
import com.gartanex.future.marble.R
import app.tag.CommonTag
import app.common.adapter.BaseQuickAdapter
import app.common.adapter.BaseViewHolder2

class NodeTagLightAdapter(data: List<CommonTag>) :
    BaseQuickAdapter<CommonTag, BaseViewHolder2>(R.layout.item_allfuture_node_tag_detail, data) {
    override fun convert(helper: BaseViewHolder2?, item: CommonTag?) {
        helper?.apply {
            setText(R.id.name, item!!.name)
            // Both branches set all four drawable slots, so a recycled row that showed a label
            // loses it. A categoryId of 0 or below keeps just the arrow.
            if (item.categoryId > 0) {
                (helper?.itemView as TextView).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.future_general_label_classification,
                    0,
                    R.drawable.future_general_features_arrow_27white,
                    0
                )
            } else {
                (helper?.itemView as TextView).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.future_general_features_arrow_27white,
                    0
                )
            }
        }

    }
}
