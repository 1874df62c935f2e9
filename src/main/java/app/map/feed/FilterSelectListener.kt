/*
 * Reacts to picks in a MapFragment's channel filter panel. Either callback first collapses the
 * filter widget. A selection then renames and highlights the second filter item and rebuilds the
 * third item's option list from the filter matching the chosen name. It then switches the calendar
 * mode and refreshes the feed for the new channel.
 */
package app.map.feed

import com.gartanex.future.marble.R
import com.gartanex.future.marble.R.id
import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.AllFutureFilterWidget
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Filter
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.CategoryBean
import app.dialog.filter.FilterContentFragment
import app.ui.list.items.ContentItem
import app.util.ResourceUtils
import app.page.Analytics
import app.page.JsonPair
import filter.listener.ContentPickerListener

class FilterSelectListener(
    private val host: MapFragment,
    private val categories: List<CategoryBean>,
    private val filtersByName: HashMap<String, Filter>
) : ContentPickerListener {

    override fun onContentCancel() {
        val fragment = host
        val t = fragment.view!!.findViewById<AllFutureFilterWidget>(id.filter_widget)
        t.collapse()
    }

    override fun onContentSelect(position: Int, content: String) {
        host.run {
            view!!.findViewById<AllFutureFilterWidget>(R.id.filter_widget)
                .collapse()
            filterItems[1].title = content
            // Position 0 is a leading default entry, so list indices shift by one; e.g. position 3
            // selects categories[2], and only non-default picks get highlighted.
            selectedChannel = if (position == 0) MapFragment.defaultCategory() else categories[position - 1]
            filterItems[1].needHighlight = position != 0
            val filter = filtersByName[content]
            selectedTabIndex = null
            // The third item shows the "all" label when the chosen filter has options; a missing
            // filter or empty options gives painting_filter instead.
            filterItems[2].title = ResourceUtils.getString(if (filter?.options?.isNotEmpty() == true) R.string.all else R.string.painting_filter)
            val items = ArrayList<ContentItem>().apply {
                val options = filter?.options ?: emptyList()
                for ((idx, t) in options.withIndex()) {
                    // Each option row is marked checked only when its index equals the filter's
                    // checkedPos.
                    add(ContentItem(idx, t.label, filter?.checkedPos == idx))
                }
            }
            filterItems[2].needHighlight = false
            // With no options the third item cannot expand, though the empty list and panel are
            // still pushed to its view.
            filterItems[2].canExpand = items.isNotEmpty()
            (filterItems[2].filterView as FilterContentFragment).setItems(items)
            val optionCount = filter?.options?.size ?: 0
            // Panel height is 60dp per option, capped at 283dp; e.g. 3 options give 180dp, while 5
            // would give 300dp and are capped.
            val height = Math.min((ResourceUtils.dpToPxInt(60f) * optionCount),
                ResourceUtils.dpToPxInt(283f))
            (filterItems[2].filterView as FilterContentFragment).panelHeight = height
            filterItems[2].filterView!!.onShow()
        }
        // getOrNull turns position 0 (index -1) into null, so the default channel falls back to
        // DAY accuracy.
        val category = categories.getOrNull(position - 1)
        val accuracy = category?.displayInfo?.timeAccuracyEnum ?: "DAY"
        host.setCalendarMode(accuracy)
        host.updateFeedRequest(TriggerType.TYPE_CHANGE_CHANNEL)
        val behavior = host.behavior
        behavior.state = 4
        Analytics.report("mappage", "kindclick", JsonPair("kind", content))
    }
}
