/*
 * Contract for making a node's marker bitmap and handing it back through a callback.
 */
package com.brimemex.future.marble.moudle.allFuture.map.map

import android.graphics.Bitmap

interface IAFMarkerBitmapFactory<T : IAFMapNode> {
    fun getBitmap(data: T, block: (Bitmap) -> Unit)
}
