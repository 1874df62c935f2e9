/*
 * Renders recommended tags as icon cells, using one view type for all positions. A tag whose name
 * matches the literal in onBindViewHolder becomes a shortcut cell that opens ChooseFragment.
 * Clicking any other tag flips its isSelected flag, redraws the check or add icon, and then
 * reports the tag and its position through itemClick.
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.gartanex.future.marble.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import app.recycler.adapter.RecyclerBaseAdapter
import app.util.ResourceUtils
import app.util6.CommonUtils
import app.city.location.CityState
import app.allfuture.common.paging.RecommendTag
import app.home.choose.ChooseFragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import kotlinx.android.synthetic.main.item_recommend_option.view.*

class OptionItemAdapterDelegate : RecyclerBaseAdapter<List<RecommendTag>>() {
    // Cover images skip the disk cache and are shown without animation.
    private val requestOptions: RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()

    // Optional listener that runs after a tag's selection has been toggled; when it is null, a
    // click only toggles the state.
    var itemClick: ((item: RecommendTag, position: Int) -> Unit)? = null

    // Shows the check drawable for selected tags and the add drawable for all others.
    private fun updateFlag(holder: RecyclerView.ViewHolder, item: RecommendTag) {
        if(item.isSelected) {
            holder.itemView.icon_flag.setImageDrawable(ResourceUtils.getDrawable(R.drawable.all_future_option_item_check))
        } else {
            holder.itemView.icon_flag.setImageDrawable(ResourceUtils.getDrawable(R.drawable.all_future_option_item_add))
        }
    }

    // Accepts every position, so this delegate handles the whole list.
    override fun isForViewType(items: List<RecommendTag>, position: Int): Boolean {
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = CommonUtils.inflateView(parent, R.layout.item_recommend_option, false)
        return BaseViewHolder(itemView)
    }

    override fun onBindViewHolder(items: List<RecommendTag>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {

        val item = items[position]

        when(item.name) {
            "更多频道"-> {
                holder.itemView.channel_image_view.setImageDrawable(ResourceUtils.getDrawable(R.drawable.recommend_option_more))
                holder.itemView.channel_text_view.text =  item.name
                // The shortcut cell hides the flag. Clicking it opens ChooseFragment with both
                // arguments set to zero, and does nothing if CityState.mainActivity is null.
                holder.itemView.icon_flag.visibility = View.GONE
                holder.itemView.setOnClickListener {
                    CityState.mainActivity?.start(
                        ChooseFragment.newInstance(0, 0)
                    )
                }
            } else -> {
                Glide.with(holder.itemView.context).load(item.cover?.url).apply(requestOptions).placeholder(R.drawable.future_general_avatar_channel).into(holder.itemView.channel_image_view)
                holder.itemView.channel_text_view.text =  item.name
                // Views are recycled, so the flag is made visible and redrawn on every bind; this
                // undoes the GONE state a recycled shortcut cell may still carry.
                holder.itemView.icon_flag.visibility = View.VISIBLE
                updateFlag(holder, item)
                holder.itemView.setOnClickListener {
                    // 选中或者取消选中
                    item.isSelected = !item.isSelected
                    this@OptionItemAdapterDelegate.updateFlag(holder, item)

                    itemClick?.invoke(item, position)
                }
            }
        }
    }

}
