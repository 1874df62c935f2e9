package app.adapter.diff

import androidx.recyclerview.widget.RecyclerView

/** Sets up an adapter's diffing: how items and contents compare, and how a new list is handed on. */
class DifferAdapter<T, VH : RecyclerView.ViewHolder, A : RecyclerView.Adapter<VH>>(
    private val callback: InCallback<T, VH, A>
) {
    fun itemSame(same: (T, T) -> Boolean) {
        callback.itemSame = same
    }

    fun contentSame(same: (T, T) -> Boolean) {
        callback.contentSame = same
    }

    fun switchData(apply: (A, List<T>) -> Unit) {
        callback.onApplied = apply
    }
}
