/*
 * Produces the selected-state marker bitmap for a feed item in the same way as the normal factory,
 * but from the select marker layout. A single lazily inflated view is filled with the icon for
 * firstLaunchTag and with the title, captured as a bitmap and passed to the callback.
 */
package com.brimemex.future.marble.moudle.allFuture.map.map

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import app.util6.CommonUtils
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem

object SelectMarkerBitmapFactory : IAFMarkerBitmapFactory<FeedItem> {

    private val view by lazy {
        LayoutInflater.from(CommonUtils.appContext).inflate(R.layout.layout_all_future_mapmode_marker_select, null)
    }

    private val icon by lazy {
        view.findViewById<ImageView>(R.id.icon)
    }

    private val text by lazy {
        view.findViewById<TextView>(R.id.tv_title)
    }

    override fun getBitmap(data: FeedItem, block: (Bitmap) -> Unit) {
        icon!!.setImageResource(channelId2IconResId(data.firstLaunchTag))
        text!!.text = data.title
        val bitmap = CommonUtils.createBitmapFromView(view)
        block.invoke(bitmap)
    }
}
