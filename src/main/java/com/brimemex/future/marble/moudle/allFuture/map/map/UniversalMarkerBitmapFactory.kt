/*
 * Gives every universal node the same location drawable as its marker, ignoring the node's data,
 * and passes it to the callback before returning.
 */
package com.brimemex.future.marble.moudle.allFuture.map.map

import android.graphics.Bitmap
import app.util.ResourceUtils
import com.gartanex.future.marble.R

object UniversalMarkerBitmapFactory : IAFMarkerBitmapFactory<UniversalMapNode> {

    // 仅仅显示定位点
    override fun getBitmap(data: UniversalMapNode, block: (Bitmap) -> Unit) {
        block.invoke(ResourceUtils.loadBitmap(R.drawable.future_general_map_location))
    }
}
