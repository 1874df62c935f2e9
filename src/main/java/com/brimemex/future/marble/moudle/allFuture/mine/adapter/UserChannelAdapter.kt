/*
 * Binds GoldenPositionBean entries into the channel item layout. Each row shows the entry's name
 * and loads its iconUrl through one shared set of Glide request options, with a channel
 * placeholder.
 */
package com.brimemex.future.marble.moudle.allFuture.mine.adapter

import android.widget.ImageView

import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.GoldenPositionBean

import app.common.adapter.BaseQuickAdapter
import app.common.adapter.BaseViewHolder2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

class UserChannelAdapter(data: List<GoldenPositionBean>) :
    BaseQuickAdapter<GoldenPositionBean, BaseViewHolder2>(data) {
    /**
     * Built once per adapter and applied to every icon load. Disk caching is off, so an icon
     * missing from memory is loaded again, and the image appears without a transition animation.
     */
    val requestOptions: RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()

    init {
        mLayoutResId = R.layout.all_future_item_channel
        mData = data
    }

    override fun convert(helper: BaseViewHolder2?, item: GoldenPositionBean?) {
        item?.run {
            // Text is set only for a non-null name; otherwise the text view keeps whatever it
            // already showed.
            name?.let {
                helper?.setText(R.id.channel_text_view, it)
            }
            Glide.with(mContext)
                    .load(iconUrl)
                    .apply(requestOptions)
                    .placeholder(R.drawable.all_future_placeholder_channel)
                    .into(helper?.getView<ImageView>(R.id.channel_image_view)!!)
        }

    }
}
