/*
 * Lists activity episodes and highlights one. The constructor marks the item whose id equals
 * rootId, click moves that mark, and convert picks one text color and stroked background for the
 * marked row and another pair for the rest.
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
open class SimpleEpisodeCleanAdapter(rootId: Long, data: MutableList<SimpleFeedItem>?,isDark: Boolean = false) :
    BaseQuickAdapter<SimpleFeedItem, BaseViewHolder2>(R.layout.item_detail_header_episode_no_shade, data) {

    /**
     * Stays 0 with nothing marked when data is null or no id matches rootId. If ids repeat, every
     * match is marked but curPos holds the last.
     */
    var curPos = 0
    var darkBg = false;

    init {
        data?.forEachIndexed { index, activeItem ->
            if (rootId == activeItem.id) {
                curPos = index
                activeItem.isSelected = true
            }
        }
        darkBg = isDark
    }

    /**
     * With curPos 1, click(3) unmarks item 1, marks item 3 and redraws all rows. A repeated pos is
     * ignored, and pos must be a valid index.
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
            // exists becomes true only for a non-null, non-empty phaseNumber.
            item!!.phaseNumber?.apply {
                if (isNotEmpty()) exists = true
            }
            setGone(R.id.episode, exists)
            setText(R.id.episode, item.phaseNumber)
            setText(R.id.desc, item.title)
            setText(R.id.time, DateUtils.formatTimeRange(item.activityTime))
            // Colors here do not depend on darkBg. Both branches set a background, so recycled
            // rows never keep the other state's frame.
            if (item.isSelected) {
                val cl = ResourceUtils.getColor(R.color.color_3975f6)
                itemView.setBackgroundResource(R.drawable.background_roundcorners_4dp_stroke_22c09f)
                setTextColor(R.id.episode, cl)
                setTextColor(R.id.desc, cl)
                setTextColor(R.id.time, cl)
            } else {
                val cl = ResourceUtils.getColor(R.color.color_666666)
                itemView.setBackgroundResource(R.drawable.background_roundcorners_4dp_stroke_dcdcdc)
                setTextColor(R.id.episode, cl)
                setTextColor(R.id.desc, cl)
                setTextColor(R.id.time, cl)
            }
        }
    }
}
