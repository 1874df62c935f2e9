/*
 * Adapts the category channel feed for the map screen. It registers a location text card provider
 * and reports a card-shown analytics event for each attached card while the list is expanded. It
 * also gives SheetSlideCallback the header height to subtract when computing the peek height.
 */
package d.b.a.a.a.a.m.feed

import android.view.View
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.map.recycler.SpecialAnimatorLayoutManager
import com.brimemex.future.marble.moudle.allFuture.template.CategoryChannelFeedAdapter
import com.brimemex.future.marble.moudle.allFuture.template.base.CardProviderDelegate
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.FeedViewHolder
import app.page.Analytics.AnalysisReporter
import app.page.JsonPair
import app.util.ResourceUtils
import app.util.join

class MapChannelFeedAdapter(
    list: MutableList<TemplateFeedWrapper<FeedItem>?>?,
    style: FeedInfo.FeedStyle
) : CategoryChannelFeedAdapter(list, style, null) {

    /**
     * Returns 38 dp in pixels only when the card has a feed_header view that is VISIBLE. An
     * absent, GONE or INVISIBLE header gives 0.
     */
    fun getHeaderOffset(child: View) : Int {
        val feedHeader = child.findViewById<View>(R.id.feed_header)
        return if (feedHeader == null || feedHeader.visibility != View.VISIBLE) {
            0
        } else {
            ResourceUtils.dpToPxRounded(38f)
        }
    }

    override fun onViewAttachedToWindow(holder: FeedViewHolder) {
        super.onViewAttachedToWindow(holder)
        // An out-of-range position, such as -1 for a detached holder, makes getOrNull return null,
        // so nothing is reported.
        val wrapper = data.getOrNull(holder.absoluteAdapterPosition) ?: return
        // The RecyclerView must use a SpecialAnimatorLayoutManager, or this cast throws.
        val specialAnimatorLayoutManager = recyclerView.layoutManager as SpecialAnimatorLayoutManager
        // Card exposure is only reported while the list is expanded
        if (specialAnimatorLayoutManager.layoutMode == 0) {
            // Rows without an item, such as headers, are not reported.
            wrapper.item ?: return
            AnalysisReporter.analyze(
                "mappage",
                "cardshow",
                JsonPair("state", "spread"),
                JsonPair("activityID", wrapper.item.id.toString()),
                JsonPair("tagID", wrapper.item.tags?.map { it.id.toString() }.join())
            )
        }
    }

    override fun registerItemProvider() {
        (mProviderDelegate as CardProviderDelegate).registerProvider("1tr_a_002", LocationTextCard(style))
        super.registerItemProvider()
    }

    /** The map screens' name for addNoMoreFooter: load-more off, one "no more" row at the end. */
    fun addSimpleNoMoreFooter(recyclerView: androidx.recyclerview.widget.RecyclerView, layoutResId: Int) =
        addNoMoreFooter(recyclerView, layoutResId)
}
