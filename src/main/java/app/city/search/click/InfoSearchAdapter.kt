/*
 * Binds activity items, imported as InfoBean, in a mixed search-result list into info rows.
 * isForViewType claims positions of that type, and onCreateViewHolder inflates the row and caches
 * its four text views. onBindViewHolder fills the highlighted title, the tag name, a formatted
 * time and a space-joined detail line. The title uses the item's rangeList when present and
 * otherwise keyword, read at bind time. Each bind attaches a new click listener that holds this
 * adapter and the row's position.
 */
package app.city.search.click

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.calendar.reminder.DateUtils
import app.city.search.model.item.ActivityItem as InfoBean
import app.recycler.adapter.RecyclerBaseAdapter
import app.util.Logger
import app.util.ResourceUtils
import app.util.StringUtils
import com.gartanex.future.marble.R

class InfoSearchAdapter : RecyclerBaseAdapter<Any>() {

    var onItemClick: ((Int) -> Unit)? = null
    var keyword: String = ""

    override fun isForViewType(items: Any, position: Int): Boolean {
        return (items as List<*>)[position] is InfoBean
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_home_search_info, parent, false)
        return InfoViewHolder(parent.context, itemView)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(items: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        items as List<Any>
        val item = items[position] as InfoBean
        holder as InfoViewHolder
        var nameText: CharSequence? = null
        // Ranges take priority; keyword matching is used only for a null or empty rangeList.
        if (item.rangeList.isNullOrEmpty()) {
            nameText = StringUtils.highlightKeyword(item.title, keyword, ResourceUtils.getColor2(R.color.color_3975f6))
        }
        else {
            nameText = StringUtils.highlight(item.title, item.rangeList, ResourceUtils.getColor2(R.color.color_3975f6))
        }
        holder.nameView.text = nameText
        holder.channelView.text = item.commonTagName
        // When activityTime is null, timeView is cleared.
        if (item.activityTime != null) {
            val formatter = DateUtils.createTimeFormatter(item.activityTime)
            holder.timeView.text = formatter.getText()
        }
        else {
            // Cleared explicitly so a recycled holder does not keep an earlier item's time.
            holder.timeView.text = ""
            Logger.debug("InfoAdapter", "item.activityTime is null")
        }
        // Joins extra with single spaces and no leading or trailing space, so [a, b, c] gives "a b
        // c" and an empty extra gives an empty string.
        val strBuilder = StringBuilder()
        var index = 0
        item.extra.forEach {
            if (index == 0) {
                strBuilder.append(it)
            }
            else {
                strBuilder.append(" ").append(it)
            }
            ++index
        }
        holder.detailView.text = strBuilder.toString()
        // The position is captured at bind time and stays as bound until the row is rebound.
        holder.itemView.setOnClickListener(SectionItemClickListener(this, position))
    }

    internal class InfoViewHolder(context: Context, itemView: View)
        : RecyclerView.ViewHolder(itemView) {

        /**
         * A missing id fails here, when the holder is created, rather than later at bind.
         */
        val nameView = itemView.findViewById<TextView>(R.id.home_search_name)!!
        val channelView = itemView.findViewById<TextView>(R.id.info_channel_name)!!
        val timeView = itemView.findViewById<TextView>(R.id.info_time)!!
        val detailView = itemView.findViewById<TextView>(R.id.info_detail)!!
    }

}
