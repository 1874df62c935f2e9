/*
 * Shows a vote's reward pool and, for participants, its result text with chosen spans coloured.
 * bindVoteInfo formats the pool, builds the highlighted result, then shows the result line and the
 * dashed divider only when the user participated and the result text is non-empty.
 */
package com.brimemex.future.marble.moudle.allFuture.community.widget.guess

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.util.ResourceUtils
import app.util.highlight
import app.util4.setVisible
import app.util6.inflateView
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.bean.VoteInfo
import java.text.DecimalFormat

class GuessHeaderView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
    FrameLayout(context, attr, 0) {

    init {
        inflateView(R.layout.layout_guess_head, true)
    }

    fun bindVoteInfo(voteInfo: VoteInfo) {
        // The "#,###" pattern groups thousands, so 1234567 becomes 1,234,567 under an English
        // locale.
        findViewById<TextView>(R.id.tv_total_coin)!!.text = ResourceUtils.getFormattedString(
            R.string.all_future_current_reward_pool_coins,
            DecimalFormat("#,###").format(voteInfo.amount)
        )

        if (voteInfo.result?.text.isNullOrEmpty().not()) {
            // Each index pair is cut from the result text with the end exclusive: for "You won
            // 500" the pair 8..11 gives "500", and those strings are passed to highlight.
            val highlightRange = if (voteInfo.result.highlightIndexes.isNullOrEmpty().not()) {
                voteInfo.result.highlightIndexes.map {
                    voteInfo.result.text.substring(it.startIndex, it.endIndex)
                }
            } else {
                emptyList()
            }
            findViewById<TextView>(R.id.tv_reward_desc)!!.text = voteInfo.result.text.highlight(
                ResourceUtils.getColor2(R.color.color_FF910F),
                *highlightRange.toTypedArray()
            )
        }
        // When the result text is empty the description keeps its earlier text, but this test
        // hides it anyway.
        @Suppress("IfThenToSafeAccess")
        findViewById<TextView>(R.id.tv_reward_desc)!!.setVisible(
            if (voteInfo.isHasParticipated) {
                voteInfo.result?.text.isNullOrEmpty().not()
            } else {
                false
            }
        )
        @Suppress("IfThenToSafeAccess")
        findViewById<View>(R.id.dash_line)!!.setVisible(
            if (voteInfo.isHasParticipated) {
                voteInfo.result?.text.isNullOrEmpty().not()
            } else {
                false
            }
        )
    }

}
