/*
 * Binds each tag to a TextView row that shows its name, plus a left category icon and a right
 * arrow when categoryId is positive.
 */
package app.allfuture.channel.tag

import android.widget.TextView
import app.tag.CommonTag
import app.common.adapter.BaseQuickAdapter
import app.common.adapter.BaseViewHolder2
import com.gartanex.future.marble.R

/**
 * 标签适配器
 */
class RelatedTagAdapter(data: List<CommonTag>) :
	BaseQuickAdapter<CommonTag, BaseViewHolder2>(R.layout.item_allfuture_node_tag, data) {

	override fun convert(holder: BaseViewHolder2, item: CommonTag?) {
		holder.setText(R.id.name, item!!.name)
		// Clearing in the else branch stops recycled rows from keeping old icons.
		if (item.categoryId > 0) {
			(holder.itemView as TextView).setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.future_general_label_classification,
				0,
				R.drawable.future_general_features_arrow_27white,
				0
			)
		} else {
			(holder.itemView as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
		}
	}
}
