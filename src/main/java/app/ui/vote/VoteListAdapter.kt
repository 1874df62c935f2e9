/*
 * Binds each vote option into a VoteItemView row, using one view type for all items. Each row gets
 * its title, a progress bar scaled against the vote's total headcount, and a percent label. When
 * the vote has more options, the last row becomes a "look more options" entry. Otherwise the last
 * row shows 100 minus voteListView.percentSum as its percent. The row's style then depends on
 * betStatus and on whether the user has participated, both read from voteListView.requireVoteInfo.
 */
package app.ui.vote

import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.community.widget.vote.VoteListView

import app.allfuture.common.paging.GuessOption
import app.recycler.adapter.CommonViewHolder
import app.recycler.adapter.RecyclerBaseAdapter
import app.util.ResourceUtils as ResUtils

import kotlinx.android.synthetic.main.all_future_vote_item.view.*

class VoteListAdapter(
        private val voteListView: VoteListView,
) : RecyclerBaseAdapter<List<GuessOption>>() {

    // Every position is accepted, so this adapter handles all items in the list.
    override fun isForViewType(items: List<GuessOption>, position: Int): Boolean {
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return CommonViewHolder(VoteItemView(parent.context), parent.context)
    }


    override fun onBindViewHolder(
            items: List<GuessOption>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: MutableList<Any>,
    ) {
        val item = items[position]
        // The cast holds because onCreateViewHolder always wraps a VoteItemView.
        val optionView = holder.itemView as VoteItemView
        //Title
        optionView.setTitle(item.optionSummary)
        //ProgressBar
        optionView.updateProgress(item.headcount, voteListView.requireVoteInfo.headcount)
        // The last row: when more options exist it becomes a grey entry with a right arrow and no
        // count, and it returns before any percent or status styling.
        if (position == items.size - 1) {
            if (voteListView.requireVoteInfo.isHasMoreOption) {
                optionView.apply {
                    tv_title.setText(R.string.all_future_look_more_options)
                    tv_title.setTextColor(ResUtils.getColor2(R.color.text_3))
                    iv_vote_icon.isVisible = true
                    optionView.iv_vote_icon.setImageResource(R.drawable.icon_more_right_center)
                    tv_agreeCount.isGone = true
                    progress.progressDrawable = ResUtils.getDrawable(R.drawable.all_future_guess_vote_progress)
                }

                return
            } else {
                // the last row takes the rest of the percentage so the rows add up to 100
                if (item.headcount != 0) {
                    // Example: with percentSum at 67, this row shows 33. A row with zero headcount
                    // shows 0 instead of the remainder.
                    val value = 100.minus(voteListView.percentSum)
                    optionView.setPercentLabelText(ResUtils.getFormattedString(R.string.percent, value))
                } else {
                    optionView.setPercentLabelText(ResUtils.getFormattedString(R.string.percent, 0))
                }
            }
        } else {
            //Percent Label
            val value =
                if (voteListView.requireVoteInfo.headcount == 0) 0 else item.headcount * 100 / voteListView.requireVoteInfo.headcount
            // The value above truncates, so 1 vote out of 3 gives 33. A zero total shows 0 instead
            // of dividing by zero.
            optionView.setPercentLabelText(ResUtils.getFormattedString(R.string.percent, value))
        }

        // betStatus 4 puts every row in the normal style, whatever the selection or participation.
        if (voteListView.requireVoteInfo.betStatus == 4) {
            optionView.applyNormalStyle()
            return
        }
        else if (!voteListView.requireVoteInfo.isHasParticipated) {
            // When the user has not participated and betStatus is 3, the row also falls back to
            // the normal style.
            if (voteListView.requireVoteInfo.betStatus == 3) {
                optionView.applyNormalStyle()
                return
            }
            else {
                //ProgressBar
                optionView.updateProgress(0, 0)


                if (item.isSelectOption) {
                    optionView.apply {
                        tv_title.setTextColor(ResUtils.getColor2(R.color.color_3975f6))
                        iv_vote_icon.isVisible = true
                        iv_vote_icon.setImageResource(R.drawable.all_future_remind_icon_checked)
                        tv_agreeCount.isGone = true
                        progress.progressDrawable = ResUtils.getDrawable(R.drawable.all_future_guess_vote_progress_right)
                    }


                } else {
                    optionView.apply {
                        tv_title.setTextColor(ResUtils.getColor2(R.color.text_3))
                        iv_vote_icon.isVisible = true
                        iv_vote_icon.setImageResource(R.drawable.future_checkbox_unchecked)
                        tv_agreeCount.isGone = true
                        progress.progressDrawable = ResUtils.getDrawable(R.drawable.all_future_guess_vote_progress)
                    }

                }
                return
            }
        }
        else {
            // After participating, the option the user picked is highlighted and the others use
            // the normal style.
            if (voteListView.requireVoteInfo.betStatus == 3) {
                if (item.isSelectOption) {
                    optionView.applyHighlightStyle()

                } else {
                    optionView.applyNormalStyle()
                    return
                }
            } else {
                if (item.isSelectOption) {
                    optionView.applyHighlightStyle()
                } else {
                    optionView.applyNormalStyle()
                }
            }
        }
    }

}
