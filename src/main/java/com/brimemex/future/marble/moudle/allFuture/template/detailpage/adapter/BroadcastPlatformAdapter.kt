/*
 * Binds each broadcast platform item to a row that shows only its icon, which Glide loads from
 * iconUrl and center-crops.
 */
package com.brimemex.future.marble.moudle.allFuture.template.detailpage.adapter

import android.widget.ImageView
import com.gartanex.future.marble.R
import com.bumptech.glide.Glide
import com.brimemex.future.marble.moudle.allFuture.common.bean.H5BridgeOutPageItem
import app.common.adapter.BaseQuickAdapter
import app.common.adapter.BaseViewHolder2

class BroadcastPlatformAdapter(data : List<H5BridgeOutPageItem>) : BaseQuickAdapter<H5BridgeOutPageItem, BaseViewHolder2>(
    R.layout.item_detail_broadcast_platform,data){
    override fun convert(helper: BaseViewHolder2?, item: H5BridgeOutPageItem?) {
        // Expects a non-null holder and item. The light gray color fills the icon until the image
        // arrives.
        Glide.with(helper!!.itemView.context).load(item!!.iconUrl).centerCrop().placeholder(R.color.color_F7F7F7).into(helper.getView<ImageView>(R.id.icon))
    }
}
