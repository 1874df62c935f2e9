/*
 * Keeps one diff callback per adapter, held in a weak map so that it does not keep the adapter
 * alive. initDiffer creates or reuses the callback, seeded with the original list, and wraps it in
 * a DifferAdapter. applyDiffer diffs the stored items against a new list, swaps the items in, then
 * notifies the adapter. Both must run on the main thread, and initDiffer must run first for a
 * given adapter.
 */
package app.adapter.diff

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.util6.CommonUtils
import java.util.WeakHashMap

private val differs = WeakHashMap<RecyclerView.Adapter<*>, InCallback<*, *, *>>()

fun <T, VH : RecyclerView.ViewHolder, A : RecyclerView.Adapter<VH>> A.initDiffer(originList: List<T>): DifferAdapter<T, VH, A> {
    CommonUtils.checkMainThread("initDiffer")
    @Suppress("UNCHECKED_CAST")
    val diffCallback = differs[this] as InCallback<T, VH, A>? ?: InCallback(this, originList).also {
        differs[this] = it
    }
    return DifferAdapter(diffCallback)
}

fun <T, VH : RecyclerView.ViewHolder, A : RecyclerView.Adapter<VH>> A.applyDiffer(
    newList: List<T>,
    detectMove: Boolean = false
): A {
    CommonUtils.checkMainThread("applyDiffer")
    @Suppress("UNCHECKED_CAST")
    val diffBuilder = differs[this] as InCallback<T, VH, A>
    diffBuilder.toList = newList

    val diffResult = DiffUtil.calculateDiff(diffBuilder, detectMove)

    // The diff has already been computed by this point, so onApplied runs before the items change.
    diffBuilder.onApplied?.invoke(this, newList)
    // The items are replaced before the dispatch so that the adapter reads the new data during the
    // notifications.
    diffBuilder.items.clear()
    diffBuilder.items.addAll(newList)

    diffResult.dispatchUpdatesTo(this)

    return this
}
