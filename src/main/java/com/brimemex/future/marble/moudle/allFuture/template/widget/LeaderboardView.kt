/*
 * Shows a leaderboard entry as a card. The view inflates its layout into itself when it is
 * constructed. bindData then fills in the rank and title and makes a click open the board's action
 * link.
 */
package com.brimemex.future.marble.moudle.allFuture.template.widget

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler

import app.allfuture.common.paging.BoardInfo
import app.util.ResourceUtils

import kotlinx.android.synthetic.main.all_future_card_leaderboard.*

import app.util6.CommonUtils

class LeaderboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        CommonUtils.inflateView(this, R.layout.all_future_card_leaderboard, true)
    }

    fun bindData(board: BoardInfo) {
        // The rank_no string serves as a format pattern, with boardRanking as its only argument.
        rank.text =
            String.format(ResourceUtils.getString(R.string.rank_no), board.boardRanking)
        recommend.text = board.boardTitle
        // Each bind replaces the earlier click listener, so a reused view opens the most recently
        // bound board's action.
        setOnClickListener {
            SchemeHandler.getInstance().handleLink(board.action,true, SchemeHandler.FROM_OTHERS)
        }
    }
}
