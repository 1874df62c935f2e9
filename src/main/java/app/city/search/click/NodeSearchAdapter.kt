/*
 * Binds NodeBean items in a mixed search-result list into rows with a name and an optional count.
 * isForViewType picks out NodeBean positions, and onCreateViewHolder inflates the node row.
 * onBindViewHolder sets the count from total and then the highlighted name. Unlike the channel
 * row, it does no width measuring, and the click goes to a section-header listener built from this
 * adapter and the position.
 */
package app.city.search.click

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.city.search.model.item.NodeBean
import app.recycler.adapter.RecyclerBaseAdapter
import app.util.ResourceUtils
import app.util.StringUtils
import com.gartanex.future.marble.R

class NodeSearchAdapter
    : RecyclerBaseAdapter<Any>() {

    var onItemClick: ((Int) -> Unit)? = null
    var keyword: String = ""

    override fun isForViewType(items: Any, position: Int): Boolean {
        return (items as List<*>)[position] is NodeBean
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_home_search_node, parent, false)
        return NodeViewHolder(parent.context, itemView)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(
        items: Any,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        items as List<Any>
        holder as NodeViewHolder
        val item = items[position] as NodeBean
        // Reset first because a skipped or failed conversion leaves the label untouched, and a
        // recycled holder may still show a previous row's count.
        holder.countView.text = ""
        try {
            // The count is shown only when total converts to a positive Int. Otherwise, or if the
            // conversion throws, the label is left empty.
            if (item.total.toInt() > 0) {
                holder.countView.text = "约" + item.total + "个预告"
            }
        }
        catch (error: Exception) {

        }
        var nameText: CharSequence? = null
        // Without ranges, keyword is searched in name; with ranges, those spans are coloured and
        // keyword is ignored.
        if (item.rangeList.isNullOrEmpty()) {
            nameText = StringUtils.highlightKeyword(item.name, keyword, ResourceUtils.getColor2(R.color.color_3975f6))
        }
        else {
            nameText = StringUtils.highlight(item.name, item.rangeList, ResourceUtils.getColor2(R.color.color_3975f6))
        }
        holder.nameView.text = nameText
        // A new listener is made on every bind and captures the position as bound.
        holder.itemView.setOnClickListener(SectionHeaderClickListener(this, position))
    }

    internal class NodeViewHolder(context: Context, itemView: View)
        : RecyclerView.ViewHolder(itemView) {

        val countView = itemView.findViewById<TextView>(R.id.home_search_info_num)!!
        val nameView = itemView.findViewById<TextView>(R.id.home_search_name)!!
    }


}
