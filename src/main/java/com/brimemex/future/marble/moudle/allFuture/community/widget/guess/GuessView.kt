/*
 * Binds a feed item's vote to a card: it passes the item to the nested option list and fills the
 * status line and the participant count. The status line shows plain status text unless betStatus
 * is 1 and the end time is still in the future; in that case the countdown from
 * TimeUtils.getCountDownTime is appended and coloured. The reward text is recoloured but then
 * always hidden.
 */
package com.brimemex.future.marble.moudle.allFuture.community.widget.guess

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.calendar.reminder.TimeUtils
import app.social.feed.model.SocialFeedInfo
import app.util.ResourceUtils
import app.util.highlight
import app.util6.inflateView
import com.gartanex.future.marble.R
import java.text.DecimalFormat

class GuessView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
    FrameLayout(context, attr, 0) {

    /**
     * Only the open-bet branch updates this, so for other statuses it keeps the previous bind's
     * countdown.
     */
    var timeLeft: String = ""
    var item: SocialFeedInfo? = null // 动弹对象


    init {
        inflateView(R.layout.layout_all_future_guess, true)
    }

    fun bindItem(item: SocialFeedInfo) {
        val guess = item.voteInfo
        this.item = item

        findViewById<GuessListView>(R.id.rv_guess_list)!!.bindItem(item)

        findViewById<TextView>(R.id.tv_reward)!!.setTextColor(ResourceUtils.getColor2(R.color.text_6))
        // Set before the branch so that each case below which does nothing still shows the plain
        // status text.
        findViewById<TextView>(R.id.tv_days_to_over)!!.text = item.voteInfo.statusText
        when {
            guess.betStatus == 4 -> {
            }
            guess.endTimeLong > System.currentTimeMillis() && guess.betStatus == 1 -> {
                timeLeft = TimeUtils.getCountDownTime(guess.endTime)
                val totalText = "${item.voteInfo.statusText}$timeLeft"
                val highlightColor = ResourceUtils.getColor2(R.color.color_FF4555)
                findViewById<TextView>(R.id.tv_days_to_over)!!.text =
                    totalText.highlight(timeLeft, highlightColor)
            }
            guess.betStatus == 2 -> {
            }
            else -> {
            }
        }

        findViewById<TextView>(R.id.tv_reward)!!.visibility = View.GONE
        findViewById<TextView>(R.id.tv_join_count)!!.text = ResourceUtils.getFormattedString(
            R.string.game_participate_in,
            DecimalFormat("#,###").format(guess.headcount)
        )
    }
}
