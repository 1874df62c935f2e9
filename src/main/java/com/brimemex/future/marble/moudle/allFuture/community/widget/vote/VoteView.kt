/*
 * Renders a poll card. bindItem stores the feed item and pushes its vote options and totals into
 * the inner VoteListView. It then sets the countdown or finished text, the vote button's label and
 * tint, and the participant count. findCachedView memoizes child lookups in viewCache, which stays
 * valid because the layout is inflated once in init. Tapping the button reports the index of the
 * first selected option through onVoteListener, but only while voting is open and the user has not
 * voted yet.
 */
package com.brimemex.future.marble.moudle.allFuture.community.widget.vote

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.util.ResourceUtils
import app.calendar.reminder.DateUtils
import app.social.feed.model.SocialFeedInfo
import app.style.view.ext.tint.setBackgroundTintColor
import com.gartanex.future.marble.R
import com.gartanex.future.marble.R as MarbleR
import app.util6.CommonUtils
import java.text.DecimalFormat

class VoteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Created on first use by findCachedView and kept for the life of the view.
     */
    private var viewCache: SparseArray<View>? = null

    lateinit var item: SocialFeedInfo

    var onVoteListener: ((SocialFeedInfo, Int) -> Unit)? = null

    init {
        CommonUtils.inflateView(this, R.layout.layout_all_future_vote, true)
    }

    fun bindItem(item: SocialFeedInfo) {
        this.item = item
        item.voteInfo.run {
            val voteList = findViewById<VoteListView>(R.id.rv_vote_list)
            // Reset before summing so that rebinding the view does not add onto the previous
            // vote's total.
            voteList!!.percentSum = 0
            voteList!!.voteInfo = this
            voteList!!.item = item
            voteList!!.optionsAdapter.items = options
            voteList!!.optionsAdapter.notifyDataSetChanged()
            // Guards the division below against a total headcount of zero.
            if (voteList!!.voteInfo.headcount != 0) {
                if (voteList!!.voteInfo.isHasMoreOption) {
                } else {
                    // Sums the percentages of every option except the last one
                    for (index in 0 until voteList!!.voteInfo.options.size - 1) {
                        // Integer division truncates each share. With a total of 3 and options of
                        // 1, 1, 1, indexes 0 and 1 add 33 each, giving 66.
                        voteList!!.percentSum += 100 * voteList!!.voteInfo.options[index].headcount / voteList!!.voteInfo.headcount

                    }

                }
            }
            // When invoked, this puts the poll label back on the button with the full-strength
            // blue tint, in place of the color_3975f6_30 tint that bindItem gives an open vote.
            voteList!!.onSelectListener = {
                (findCachedView(MarbleR.id.tv_voteButton) as TextView).setText(R.string.poll)
                (findCachedView(MarbleR.id.tv_voteButton) as TextView).setBackgroundTintColor(
                    ResourceUtils.getColor2(
                        R.color.color_3975f6
                    )
                )
            }
            // Status 4 changes only the countdown text. The button's label and tint are left as
            // they were.
            if (betStatus == 4) {
                (findCachedView(MarbleR.id.tv_days_to_over) as TextView).setText(R.string.all_future_guess_invalid)
            } else {
                // The vote counts as open when the end time is still in the future and betStatus
                // is 1. The click handler below applies the same test.
                if (endTimeLong > System.currentTimeMillis() && betStatus == 1) {
                    var wasFinish = DateUtils.getCountdownText(endTime)
                    val tvGuessTimeToOver =
                        (findCachedView(MarbleR.id.tv_days_to_over) as TextView)
                    tvGuessTimeToOver.text =
                        ResourceUtils.getFormattedString(
                            R.string.all_future_guess_time_to_over, wasFinish
                        )
                    if (isHasParticipated) {

                        (findCachedView(MarbleR.id.tv_voteButton) as TextView).setText(R.string.all_Future_has_voted)
                        (findCachedView(MarbleR.id.tv_voteButton) as TextView).setBackgroundTintColor(
                            ResourceUtils.getColor2(
                                R.color.color_3975f6_30
                            )
                        )
                    } else {
                        (findCachedView(MarbleR.id.tv_voteButton) as TextView).setText(R.string.poll)
                        (findCachedView(MarbleR.id.tv_voteButton) as TextView).setBackgroundTintColor(
                            ResourceUtils.getColor2(
                                R.color.color_3975f6_30
                            )
                        )

                    }
                } else {
                    // A closed vote shows either voted or finished on the button, always with the
                    // dimmed tint, and shows the finished text in place of the countdown.
                    if (isHasParticipated) {
                        (findCachedView(MarbleR.id.tv_voteButton) as TextView).setText(R.string.all_Future_has_voted)
                    } else {
                        (findCachedView(MarbleR.id.tv_voteButton) as TextView).setText(R.string.game_was_finish)
                    }
                    (findCachedView(MarbleR.id.tv_voteButton) as TextView).setBackgroundTintColor(
                        ResourceUtils.getColor2(
                            R.color.color_3975f6_30
                        )
                    )


                    (findCachedView(MarbleR.id.tv_days_to_over) as TextView).setText(R.string.game_was_finish)
                }
            }
            (findCachedView(MarbleR.id.tv_join_count) as TextView).apply {
                // The grouping pattern turns 12345 into 12,345, using the default locale's
                // separator.
                text = ResourceUtils.getFormattedString(
                    R.string.game_participate_in,
                    DecimalFormat("#,###").format(headcount)
                )
            }
            (findCachedView(MarbleR.id.tv_voteButton) as TextView).setOnClickListener {
                // Gives -1 when no option is selected, and the check below rejects that value.
                val ii = options.indexOfFirst {
                    it.isSelectOption
                }
                if (endTimeLong > System.currentTimeMillis() && betStatus == 1 && !isHasParticipated && ii >= 0) {
                    onVoteListener?.invoke(item, ii)
                }
            }
        }
    }

    // Looks a child view up once and keeps it cached by its id
    private fun findCachedView(i: Int): View? {
        if (viewCache == null) {
            viewCache = SparseArray()
        }
        // A stored null, from an id that was not found, counts as a miss, so that id is searched
        // for again on the next call.
        var view = viewCache!![i]
        if (view == null) {
            view = findViewById(i)
            viewCache!!.put(i, view)
        }
        return view
    }

}
