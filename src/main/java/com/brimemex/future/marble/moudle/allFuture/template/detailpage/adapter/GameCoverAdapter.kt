/*
 * Shows the covers of a game as small thumbnails, marks one index and reports taps to a listener.
 * Callers set the listener, load covers through updateAll, and move the mark by writing select.
 */
package com.brimemex.future.marble.moudle.allFuture.template.detailpage.adapter

import android.view.View
import com.gartanex.future.marble.R
import app.allfuture.common.paging.CoverInfo
import app.recycler.adapter.CommonViewHolder
import app.recycler.adapter.OnItemClickListener
import app.recycler.adapter.PreloadAdapter
import app.util.ResourceUtils
import app.util6.CommonUtils

class GameCoverAdapter : PreloadAdapter<CoverInfo>(R.layout.item_game_detail_small_image) {
    /**
     * Pixel size of an 80 by 60 dp thumbnail, passed to bindImageItem for every cover.
     */
    val width = ResourceUtils.dpToPxInt(80f)
    val height = ResourceUtils.dpToPxInt(60f)
    /**
     * Index of the marked cover. Writing it redraws nothing until the adapter is notified.
     */
    var select = 0;

    /** Gets a tap on a cover, with its position and the cover. */
    private var itemClickListener: OnItemClickListener<CoverInfo>? = null

    fun setOnItemClickListener(listener: OnItemClickListener<CoverInfo>) {
        itemClickListener = listener
    }

    /** Shows these covers in place of the current ones. */
    fun updateAll(list: List<CoverInfo>) {
        // Copies the list, so later changes to the caller's list do not reach the adapter.
        mDatas = list.toMutableList()
        notifyDataSetChanged()
    }
    override fun viewBindData(holder: CommonViewHolder, content: CoverInfo?, pos: Int) {
        if (content != null) {
            val path: String = if (content.isVideo) {
                content.video.thumb
            } else {
                content.image.url
            }
            holder.bindImageItem(R.id.iv_cover, path, R.color.gray, width, height)
            CommonUtils.setVisibleOrGone(holder.getView<View>(R.id.iv_videoFlag), content.isVideo)
            // Passes false only at index select. For example, with select 2, covers 0, 1 and 3
            // pass true.
            CommonUtils.setVisibleOrGone(holder.getView<View>(R.id.view_mask), pos != select)
            holder.itemView.setOnClickListener { itemClickListener?.onItemClick(it, pos, content) }
        }

    }
}
