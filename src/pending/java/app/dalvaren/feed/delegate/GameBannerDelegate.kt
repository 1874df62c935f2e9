/*
 * Shows a banner row inside a feed list. The delegate claims any item that is a BannerItem and
 * inflates a row holding one horizontal recycler view. On each bind it hands the item's dataList
 * to a new BannerAdapter inside that nested list.
 */
package app.dalvaren.feed.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.dto.BannerItem
import app.game.describe.BannerAdapter
import app.recycler.adapter.RecyclerBaseAdapter
import com.gartanex.future.marble.R
import com.brimemex.future.marble.R as MarbleR
import com.brimemex.future.marble.moudle.allFuture.common.widget.HorizontalRecyclerView

class GameBannerDelegate : RecyclerBaseAdapter() {

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is BannerItem
    }

    override fun onBindViewHolder(items: List<*>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any?>) {
        val viewHolder = holder as BannerViewHolder
        val itemInfo = items[position]
        val bannerList = itemInfo as BannerItem
        val dataList = bannerList.dataList

        // The layout manager and adapter are replaced on every bind, so a recycled holder never
        // keeps the previous banner's data. The list scrolls left to right without reversing.
        viewHolder.recyclerView.layoutManager = LinearLayoutManager(viewHolder.context, RecyclerView.HORIZONTAL, false)
        val bannerAdapter = BannerAdapter(dataList)
        viewHolder.recyclerView.adapter = bannerAdapter
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_future_game_banner, parent, false)
        return BannerViewHolder(parent.context, itemView)
    }

    class BannerViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Looked up once per holder, so every bind reuses the same view.
         */
        val recyclerView: HorizontalRecyclerView = view.findViewById(MarbleR.id.rec_banner)
    }
}
