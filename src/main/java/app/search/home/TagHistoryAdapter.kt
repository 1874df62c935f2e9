/*
 * Turns each history string into a tag view for a FlowLayout. getView inflates the item layout
 * against the parent without attaching it, puts the string into its text view and returns the
 * root.
 */
package app.search.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartanex.future.marble.R
import ui.flow.layout.TagAdapter
import ui.flow.layout.FlowLayout

internal class TagHistoryAdapter(
    private val fragment: androidx.fragment.app.Fragment,
    list : List<String>
) : TagAdapter<String>(list) {

    override fun getView(parent: FlowLayout, position: Int, bean: String): View {
        // fragment.context is null until the fragment is attached, so views should only be
        // requested while it is attached.
        val inflater = LayoutInflater.from(fragment.context)
        val rootView = inflater.inflate(R.layout.item_history_tag, parent, false) as ViewGroup
        val tvItem = rootView.findViewById<TextView>(R.id.tv_item)!!
        tvItem.text = bean
        return rootView
    }
}
