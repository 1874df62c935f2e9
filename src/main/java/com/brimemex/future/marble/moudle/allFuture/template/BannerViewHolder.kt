/*
 * A banner pager holder that loads each banner's cover image with Glide and reports a banner
 * "show" analytics event whenever a page is bound. The event's parameters are built as key/value
 * pairs and then copied into a fastjson JSONObject.
 */
package com.brimemex.future.marble.moudle.allFuture.template

import android.view.View
import app.page.Analytics
import app.page.JsonPair
import app.city.location.LocationManager2
import com.gartanex.future.marble.R
import com.bumptech.glide.Glide
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Banner
import com.zhpan.bannerview.holder.ViewHolder
import com.alibaba.fastjson.JSONObject
import kotlinx.android.synthetic.main.item_long_card_banner.view.*

class BannerViewHolder : ViewHolder<Banner> {
    // The event is sent on every bind, so a banner rebound while paging is reported again.
    override fun onBind(itemView: View, data: Banner, position: Int, size: Int) {
        // The grey color shows while loading, or stays if the cover or its url is null.
        Glide.with(itemView.context).load(data.cover?.url).placeholder(R.color.color_F7F7F7).into(itemView.banner_image)

        // Banner impression event
        val maps = arrayOf(JsonPair("bannerID", "" + data.id),
                JsonPair("location", LocationManager2.getInstance().defaultCity?.name),
                JsonPair("position", "null_home"),
                JsonPair("like", "big_banner"))
        if ("banner".isNotEmpty()) {
            val analysis = Analysis("banner", "show")
            val param = JSONObject()
            // Null values, such as a missing default city, are copied as they are; a null id
            // already became the text "null" through string concatenation.
            for (pair in maps) {
                param[pair.key] = pair.value
            }
            analysis.param = param
            Analytics.instance.report(analysis)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_long_card_banner
    }
}
