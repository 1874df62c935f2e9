/*
 * Lists the sessions of a series, each with a place label and time range, and highlights the one
 * whose id equals rootId. click moves the mark by flipping isSelected on the items and redrawing.
 * convert reads that flag and darkBg to pick colors and backgrounds.
 */
package com.brimemex.future.marble.moudle.allFuture.template.detailpage.adapter

import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.SimpleFeedItem
import app.calendar.reminder.DateUtils
import app.common.adapter.BaseQuickAdapter
import app.common.adapter.BaseViewHolder2
import app.util.ResourceUtils

/**
 * 系列
 */
class SimpleSeriesAdapter(rootId: Long, data: MutableList<SimpleFeedItem>?,isDark : Boolean = false) :
    BaseQuickAdapter<SimpleFeedItem, BaseViewHolder2>(R.layout.item_detail_header_series, data) {


    /**
     * Stays 0 with nothing marked when no id matches rootId.
     */
    var curPos = 0
    var darkBg = false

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
     * With curPos 1, click(3) unmarks item 1, marks item 3 and redraws every row. pos must be a
     * valid index.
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
            // Passes false only for an offline item whose regionName is null or empty. An online
            // item passes true whatever its regionName is.
            setGone(
                R.id.title,
                !(!item!!.isOnline && item.regionName.isNullOrEmpty())
            )
            // Online items show the shared online string instead of regionName.
            setText(R.id.title, if (item.isOnline) ResourceUtils.getString(R.string.all_future_online) else item.regionName)
            setText(R.id.time, DateUtils.formatTimeRange(item.activityTime))
            if (item.isSelected) {
                val cl = ResourceUtils.getColor(if (darkBg) R.color.white else R.color.color_333333)
                setTextColor(R.id.title, cl)
                setTextColor(R.id.time, cl)
                setGone(R.id.default_bg, false)
                itemView.setBackgroundResource(if (darkBg) R.drawable.future_detail_frame_bg_dark else R.drawable.future_detail_frame_bg_light)
            } else {
                val cl = ResourceUtils.getColor(if (darkBg) R.color.white_translucent_70 else R.color.color_666666)
                setTextColor(R.id.title, cl)
                setTextColor(R.id.time, cl)
                itemView.setBackgroundResource(0)
                setGone(R.id.default_bg, true)
                setBackgroundRes(R.id.default_bg, R.drawable.background_roundcorners_6dp_white_alpha1)
            }
        }
    }
}
