/*
 * Keeps SimpleEpisodeAdapter's marking by rootId and its click handling, starts with darkBg false,
 * and replaces only how each row is drawn.
 */
package com.brimemex.future.marble.moudle.allFuture.template.detailpage.adapter

import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.SimpleFeedItem
import app.calendar.reminder.DateUtils
import app.common.adapter.BaseViewHolder2
import app.util.ResourceUtils

/**
 * 活动轴
 */
class SimpleEpisodeWhiteAdapter(rootId: Long, data: MutableList<SimpleFeedItem>?) :
    SimpleEpisodeAdapter(rootId, data,false) {
    /**
     * Unlike the parent, this never changes the episode view's visibility, and it sets phaseNumber
     * even when it is null or empty. darkBg is still read on each bind, so setting it later
     * switches the rows to the dark colors and frame.
     */
    override fun convert(helper: BaseViewHolder2?, item: SimpleFeedItem?) {
        helper?.apply {

            setText(R.id.episode, item!!.phaseNumber)
            setText(R.id.desc, item.title)
            setText(R.id.time, DateUtils.formatTimeRange(item.activityTime))
            if (item.isSelected) {
                val cl = ResourceUtils.getColor(if (darkBg) R.color.white else R.color.color_333333)
                itemView.setBackgroundResource(if (darkBg) R.drawable.future_detail_frame_bg_dark else R.drawable.future_detail_frame_bg_light)
                setTextColor(R.id.episode, cl)
                setTextColor(R.id.desc, cl)
                setTextColor(R.id.time, cl)
                setGone(R.id.default_bg, false)
            } else {
                val cl = ResourceUtils.getColor(if (darkBg) R.color.white_translucent_70 else R.color.color_666666)
                itemView.setBackgroundResource(0)
                setTextColor(R.id.episode, cl)
                setTextColor(R.id.desc, cl)
                setTextColor(R.id.time, cl)
                setGone(R.id.default_bg, true)
                // Unmarked rows give default_bg a different background drawable from the one the
                // parent uses.
                setBackgroundRes(R.id.default_bg, R.drawable.background_roundcorners_6dp_fafafa)
            }
        }
    }
}
