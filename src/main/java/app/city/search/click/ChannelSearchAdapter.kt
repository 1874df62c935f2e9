/*
 * Binds ChannelBean rows in a mixed search-result list. isForViewType claims positions holding a
 * ChannelBean, onCreateViewHolder inflates the channel row, and onBindViewHolder fills it. Binding
 * sets the count label, then the highlighted name. It measures the count so the name view can be
 * sized to fit beside it, and it attaches a click listener that holds this adapter and the
 * position. keyword is read at bind time, so it must be set before rows are bound for the
 * highlight to match the query.
 */
package app.city.search.click

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.city.search.model.item.ChannelBean
import app.recycler.adapter.RecyclerBaseAdapter
import app.util.ResourceUtils
import app.util.StringUtils
import app.util6.CommonUtils
import com.gartanex.future.marble.R

class ChannelSearchAdapter : RecyclerBaseAdapter<Any>() {

    var onItemClick: ((Int) -> Unit)? = null
    /**
     * Used for highlighting only when an item has no rangeList. Rows already bound keep the old
     * highlight until they are rebound.
     */
    var keyword: String = ""

    override fun isForViewType(items: Any, position: Int): Boolean {
        // A non-List items value throws ClassCastException, and other element types are not bound
        // here.
        return (items as List<*>)[position] is ChannelBean
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_home_search_channel, parent, false)
        return ChannelViewHolder(parent.context, itemView)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(
        items: Any,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        items as List<Any>
        holder as ChannelViewHolder
        val item = items[position] as ChannelBean
        // Cleared first because holders are recycled; otherwise a row whose count is skipped would
        // keep the previous row's text.
        holder.countView.text = ""
        try {
            // The count is shown only when docCount converts to a positive Int. If it is zero,
            // negative, or the conversion throws, the label stays empty.
            if (item.docCount.toInt() > 0) {
                holder.countView.text = "约" + item.docCount + "个预告"
            }
        }
        catch (error: Exception) {

        }
        var nameText: CharSequence? = null
        // Explicit ranges take priority; a null or empty rangeList falls back to finding keyword
        // in the name.
        if (item.rangeList.isNullOrEmpty()) {
            nameText = StringUtils.highlightKeyword(item.name, keyword, ResourceUtils.getColor2(R.color.color_3975f6))
        }
        else {
            nameText = StringUtils.highlight(item.name, item.rangeList, ResourceUtils.getColor2(R.color.color_3975f6))
        }
        holder.nameView.text = nameText
        // The name gets the row width minus the margins and the count label
        val maxNameWidth = ResourceUtils.getScreenWidth() - ResourceUtils.dpToPxRounded(85f)
        // UNSPECIFIED specs make measuredWidth the label's natural width for the text just set,
        // available before layout.
        holder.countView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // For example, a 1080 px screen with 85dp at density 3 (255 px) gives 825, and a 200 px
        // count label leaves 625 px for the name.
        val calculatedMaxWidth = maxNameWidth - holder.countView.measuredWidth
        val name = item.name
        // A null name counts as zero width, so it takes the else branch and the view width becomes
        // 0.
        val totalTextWidth = if (name == null) 0f else holder
            .nameView.paint.measureText(name)
        // Long names are capped at the available width. Shorter ones get their measured text width
        // truncated to Int. Gravity is set only in the else branch, so a holder keeps whatever
        // gravity it already had when its name is capped.
        if (totalTextWidth > calculatedMaxWidth) {
            CommonUtils.setViewWidth(holder.nameView, calculatedMaxWidth)
        }
        else {
            holder.nameView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            CommonUtils.setViewWidth(holder.nameView, totalTextWidth.toInt())
        }
        // The listener captures the position at bind time, so it stays as bound until the row is
        // rebound.
        holder.itemView.setOnClickListener(RowClickListener(this, position))
    }

    internal class ChannelViewHolder(context: Context, itemView: View): RecyclerView.ViewHolder(itemView) {

        /**
         * The !! makes a layout without these ids fail when the holder is created rather than at
         * bind.
         */
        val countView = itemView.findViewById<TextView>(R.id.home_search_info_num)!!
        val nameView = itemView.findViewById<TextView>(R.id.home_search_name)!!
    }

}
