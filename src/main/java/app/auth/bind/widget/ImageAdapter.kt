/*
 * Shows each quick-auth item as a square icon in a RecyclerView. The view holders are plain image
 * views built in code, and binding only swaps in the item's icon resource.
 */
package app.auth.bind.widget

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.recycler.adapter.RecyclerBaseAdapter
import app.common.adapter.BaseViewHolder2
import app.util.ResourceUtils
import app.util6.CommonUtils

class ImageAdapter : RecyclerBaseAdapter<List<QuickAuthItem>>() {
    /**
     * Returns true for every list and position, so this adapter claims all items.
     */
    override fun isForViewType(items: List<QuickAuthItem>, position: Int): Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val imageView = AppCompatImageView(parent.context).apply {
            // 40 dp converted to pixels and rounded, then used as both width and height.
            val iconSize = ResourceUtils.dpToPxRounded(40F)
            CommonUtils.setViewSize(this, iconSize, iconSize)
        }
        return BaseViewHolder2(imageView)
    }

    override fun onBindViewHolder(
        items: List<QuickAuthItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val list = items as List<*>
        val item = list[position] as QuickAuthItem
        val imageView = holder.itemView as AppCompatImageView
        imageView.setImageResource(item.iconRes)
    }

}
