/*
 * Shows at most nine images in a three-column vertical grid with 5dp spacing. A single
 * ImageGridAdapter delegate is registered in the DelegateListHost that serves as the adapter.
 * setImages keeps the full list in images, hands the host a capped list and refreshes every row.
 */
package com.brimemex.future.marble.moudle.allFuture.community.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.allfuture.common.paging.ImageInfo
import app.feed.adapter.DelegateListHost
import app.future.view.GridSpacingDecoration
import app.view.ext.dp2pxInSize
import community.card.ImageGridAdapter
import app.recycler.adapter.RecyclerBaseAdapter

class MultiImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs, 0) {

    @JvmField var images: List<ImageInfo>? = null

    @JvmField val maxImageCount = 9

    /**
     * The grid delegate is given this view when it is created.
     */
    private val imageObserver = ImageGridAdapter(this)

    private val adapter = DelegateListHost<List<ImageInfo>>()

    init {
        layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        addItemDecoration(
            GridSpacingDecoration(
                context.dp2pxInSize(5f),
                false
            )
        )
        adapter.addDelegate(imageObserver as RecyclerBaseAdapter<List<ImageInfo>>)
        setAdapter(adapter)
    }

    fun setImages(data: List<ImageInfo>) {
        // images keeps every entry. For 12 images the host gets subList(0, 9), a view of the first
        // nine that is backed by data.
        images = data
        // only the first maxImageCount images are shown
        adapter.items = data.let { if (it.size > maxImageCount) it.subList(0, maxImageCount) else it }
        // Rebinds the whole grid because the list is replaced rather than edited.
        adapter.notifyDataSetChanged()
    }

}
