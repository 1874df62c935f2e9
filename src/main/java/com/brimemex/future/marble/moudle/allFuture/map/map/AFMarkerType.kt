/*
 * Lists the marker kinds; each carries an anchor pair and the node class that
 * AFMarkerBitmapFactory requires before it makes a bitmap.
 */
package com.brimemex.future.marble.moudle.allFuture.map.map

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem

enum class AFMarkerType(val anchorU: Float, val anchorV: Float, val dataClazz: Class<out IAFMapNode>) {
    NORMAL(.5f, .52f, FeedItem::class.java),
    SELECT(.5f, .63f, FeedItem::class.java),
    UNIVERSAL(.5f, .5f, UniversalMapNode::class.java)
}
