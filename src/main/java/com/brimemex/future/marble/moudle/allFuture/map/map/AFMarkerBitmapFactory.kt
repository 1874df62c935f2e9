/*
 * Supplies marker bitmaps for map nodes through a callback, picking one factory per AFMarkerType
 * and caching each finished bitmap under the node's uniqueId joined with the type name. A cached
 * bitmap is returned at once; otherwise the type's factory is asked and its result is cached.
 */
package com.brimemex.future.marble.moudle.allFuture.map.map

import android.graphics.Bitmap
import com.brimemex.future.marble.moudle.allFuture.map.map.AFMarkerType.NORMAL
import com.brimemex.future.marble.moudle.allFuture.map.map.AFMarkerType.SELECT
import com.brimemex.future.marble.moudle.allFuture.map.map.AFMarkerType.UNIVERSAL

class AFMarkerBitmapFactory {
    private val factoryCache = hashMapOf<AFMarkerType, IAFMarkerBitmapFactory<*>>()
    private val bitmapCache = hashMapOf<String, Bitmap>()

    fun <M : IAFMapNode> getBitmap(data: M, markerType: AFMarkerType, block: (Bitmap) -> Unit) {
        // Data that is not an instance of the type's dataClazz is ignored, and block is never
        // called.
        if (markerType.dataClazz.isInstance(data)) {
            // For example, uniqueId "42" with SELECT gives the key "42SELECT".
            val key = data.uniqueId + markerType.name
            getFactory<IAFMapNode>(markerType).run {
                bitmapCache[key]?.also {
                    block(it)
                    return
                }

                // The cache is filled only inside the callback, so a second request made before
                // the factory answers misses the cache and asks again.
                this.getBitmap(data) {
                    bitmapCache[key] = it
                    block(it)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <M : IAFMapNode> getFactory(markerType: AFMarkerType): IAFMarkerBitmapFactory<M> {
        if (factoryCache[markerType] == null) {
            factoryCache[markerType] =
                    when (markerType) {
                        NORMAL -> NormalMarkerBitmapFactory
                        SELECT -> SelectMarkerBitmapFactory
                        UNIVERSAL -> UniversalMarkerBitmapFactory
                    }
        }
        return factoryCache[markerType] as IAFMarkerBitmapFactory<M>
    }

    fun clear(clearViewCache: Boolean) {
        bitmapCache.clear()
        if (clearViewCache) {
            factoryCache.clear()
        }
    }
}
