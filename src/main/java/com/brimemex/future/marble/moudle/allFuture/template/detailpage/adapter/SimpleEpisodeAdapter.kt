/*
 * Lists activity episodes with phase number, title and time range, and highlights one of them. The
 * constructor marks the item whose id equals rootId, click moves the mark, and convert styles each
 * row by its isSelected flag and darkBg. The flag is stored on the items themselves, so the
 * caller's objects change in place.
 */
package com.brimemex.future.marble.moudle.allFuture.template.detailpage.adapter

import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.SimpleFeedItem
import app.calendar.reminder.DateUtils
import app.common.adapter.BaseQuickAdapter
import app.common.adapter.BaseViewHolder2
import app.util.ResourceUtils

/**
 * 活动轴
 */
open class SimpleEpisodeAdapter(rootId: Long, data: MutableList<SimpleFeedItem>?,isDark: Boolean = false) :
    BaseQuickAdapter<SimpleFeedItem, BaseViewHolder2>(R.layout.item_detail_header_episode, data) {

    /**
     * Index of the marked item. It stays 0 with no item marked when data is null or no id matches
     * rootId.
     */
    var curPos = 0
    var darkBg = false;

    init {
        // If several items share rootId, each one is marked, but curPos ends at the last of them.
        data?.forEachIndexed { index, activeItem ->
            if (rootId == activeItem.id) {
                curPos = index
                activeItem.isSelected = true
            }
        }
        darkBg = isDark
    }

    /**
     * For example, with curPos 0, click(2) clears item 0, marks item 2 and redraws every row.
     * Calling click(2) again does nothing. pos must be a valid index.
     */
    fun click(pos: Int) {
        if (curPos != pos) {
            data[curPos].isSelected = false
            data[pos].isSelected = true
            curPos = pos
            notifyDataSetChanged()
        }
    }

    override fun convert(helper: BaseViewHolder2?, item: SimpleFeedItem?) {
        helper?.apply {
            var exists = false
            item!!.phaseNumber?.apply {
                // exists is true only for a non-null, non-empty phaseNumber, and that value is
                // what setGone receives.
                if (isNotEmpty()) exists = true
            }
            setGone(R.id.episode, exists)
            setText(R.id.episode, item.phaseNumber)
            setText(R.id.desc, item.title)
            setText(R.id.time, DateUtils.formatTimeRange(item.activityTime))
            if (item.isSelected) {
                // darkBg is read on every bind, so changing it takes effect at the next redraw.
                val cl = ResourceUtils.getColor(if (darkBg) R.color.white else R.color.color_333333)
                itemView.setBackgroundResource(if (darkBg) R.drawable.future_detail_frame_bg_dark else R.drawable.future_detail_frame_bg_light)
                setTextColor(R.id.episode, cl)
                setTextColor(R.id.desc, cl)
                setTextColor(R.id.time, cl)
                setGone(R.id.default_bg,false)
            } else {
                val cl = ResourceUtils.getColor(if (darkBg) R.color.white_translucent_70 else R.color.color_666666)
                itemView.setBackgroundResource(0)
                setTextColor(R.id.episode, cl)
                setTextColor(R.id.desc, cl)
                setTextColor(R.id.time, cl)
                setGone(R.id.default_bg, true)
                setBackgroundRes(R.id.default_bg, R.drawable.background_roundcorners_6dp_white_alpha1)
            }
        }
    }
}
