package app.adapter.diff

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * The diff state of one adapter: the list it shows (items), the list being applied (toList), the
 * item / content comparisons and the hook that hands a new list to the adapter.
 */
class InCallback<T, VH : RecyclerView.ViewHolder, A : RecyclerView.Adapter<VH>>(
    val adapter: A,
    originList: List<T>
) : DiffUtil.Callback() {
    val items: MutableList<T> = originList.toMutableList()
    var toList: List<T> = emptyList()
    var itemSame: ((T, T) -> Boolean)? = null
    var contentSame: ((T, T) -> Boolean)? = null
    var onApplied: ((A, List<T>) -> Unit)? = null

    override fun getOldListSize(): Int = items.size

    override fun getNewListSize(): Int = toList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = items[oldItemPosition]
        val new = toList[newItemPosition]
        return itemSame?.invoke(old, new) ?: (old == new)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = items[oldItemPosition]
        val new = toList[newItemPosition]
        return contentSame?.invoke(old, new) ?: (old == new)
    }
}
