/*
 * Binds each option of a guess into a GuessItemView. Every bind fills in the title, the vote bar
 * and the percentage label. It then restyles the row from the voteInfo shared on the
 * GuessListView. The style depends on betStatus, on whether the user has taken part, and on
 * whether the option is the right answer or the user's pick. Rows are reused, so a branch that
 * leaves an attribute alone keeps the previous bound row's value.
 */
package community.guess.item

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.allfuture.common.paging.GuessOption
import app.recycler.adapter.CommonViewHolder
import app.recycler.adapter.RecyclerBaseAdapter
import app.util.ResourceUtils as ResUtils
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.community.widget.guess.GuessListView
import kotlinx.android.synthetic.main.item_all_future_guess_card_item.view.*

/**
 * 投票选项列表适配器
 */
class GuessOptionAdapterDelegate(private val guessListView: GuessListView) : RecyclerBaseAdapter<List<GuessOption>>() {
    // Returns true for every position, so this delegate renders every row of the list.
    override fun isForViewType(items: List<GuessOption>, position: Int): Boolean {
        return true
    }

    override fun onBindViewHolder(
        items: List<GuessOption>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val data = items[position]
        // This cast holds because onCreateViewHolder always builds a GuessItemView.
        val itemView = holder.itemView as GuessItemView
        itemView.setTitle(data.optionSummary)
        // The bar's maximum is the guess's total headcount, so 30 of 120 votes fills a quarter of
        // it.
        itemView.setVoteProgress(data.headcount, guessListView.voteInfo.headcount)

        //设置当前竞猜进度百分比
        if (position != items.size - 1) {
            itemView.setPercentLabelText(
                ResUtils.getFormattedString(
                    R.string.percent,
                    if (guessListView.voteInfo.headcount == 0) 0 else data.headcount * 100 / guessListView.voteInfo.headcount
                )
            )
        } else {
            itemView.setPercentLabelText(if(data.headcount != 0) ResUtils.getFormattedString(R.string.percent, 100 - guessListView.percent) else ResUtils.getFormattedString(R.string.percent, 0))
        }
        //配置样式
        guessListView.voteInfo.options
        // Status 4 always gets the neutral style, whether or not the user took part.
        if (guessListView.voteInfo.betStatus == 4) {
            itemView.applyDefaultStyle()
        } else if (!guessListView.item.voteInfo.isHasParticipated) {
            when (guessListView.voteInfo.betStatus) {
                // Status 1 is the only status BetClickListener accepts for betting. It empties the
                // bar by setting 0 of 1, hides the label, and centres the title across the parent
                // with bias 0.5. This undoes what layoutTitleBesideStatus sets.
                1 -> itemView.run {
                    setVoteProgress(0, 1)
                    tv_title.setTextColor(ResUtils.getColor2(R.color.color_333333))
                    iv_guess_status.visibility = View.GONE
                    tv_agreeCount.visibility = View.GONE
                    progress.progressDrawable = ResUtils.getDrawable(R.drawable.all_future_guess_vote_progress)
                    right_answer.visibility = View.GONE
                    val params = tv_title.layoutParams as ConstraintLayout.LayoutParams
                    params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    params.endToStart = ConstraintLayout.LayoutParams.UNSET
                    params.horizontalBias = 0.5f
                }
                // Status 2 matches the neutral style, except that the percentage label is a
                // lighter grey.
                2 -> itemView.run {
                    layoutTitleBesideStatus()
                    tv_title.setTextColor(ResUtils.getColor2(R.color.color_666666))
                    iv_guess_status.visibility = View.GONE
                    tv_agreeCount.visibility = View.VISIBLE
                    tv_agreeCount.setTextColor(ResUtils.getColor2(R.color.color_999999))
                    progress.progressDrawable = ResUtils.getDrawable(R.drawable.all_future_guess_vote_progress)
                    right_answer.visibility = View.GONE
                }
                // Status 3 without participation marks only the right option, in green with a
                // tick. right_answer stays hidden and other options are neutral.
                3 -> {
                    if (data.isRightOption) {
                        itemView.run {
                            layoutTitleBesideStatus()
                            tv_title.setTextColor(ResUtils.getColor2(R.color.color_2c9233))
                            iv_guess_status.visibility = View.VISIBLE
                            iv_guess_status.setImageResource(R.drawable.future_guess_right)
                            tv_agreeCount.visibility = View.VISIBLE
                            tv_agreeCount.setTextColor(ResUtils.getColor2(R.color.color_2c9233))
                            progress.progressDrawable = ResUtils.getDrawable(R.drawable.all_future_guess_vote_progress_right)
                            right_answer.visibility = View.GONE
                        }
                    } else {
                        itemView.applyDefaultStyle()
                    }
                }
                else -> {
                }
            }
        } else {
            // With participation and status 3, the right option is checked first. If the user
            // picked it, the row shows green with right_answer visible, not the red wrong style.
            if (guessListView.voteInfo.betStatus == 3) {
                if (data.isRightOption) {
                    itemView.run {
                        layoutTitleBesideStatus()
                        tv_title.setTextColor(ResUtils.getColor2(R.color.color_2c9233))
                        iv_guess_status.visibility = View.VISIBLE
                        iv_guess_status.setImageResource(R.drawable.future_guess_right)
                        tv_agreeCount.visibility = View.VISIBLE
                        tv_agreeCount.setTextColor(ResUtils.getColor2(R.color.color_2c9233))
                        right_answer.visibility = View.VISIBLE
                        progress.progressDrawable = ResUtils.getDrawable(R.drawable.all_future_guess_vote_progress_right)
                    }
                } else if (data.isSelectOption) {//投票错误
                    itemView.run {
                        layoutTitleBesideStatus()
                        tv_title.setTextColor(ResUtils.getColor2(R.color.color_FF4555))
                        iv_guess_status.visibility = View.VISIBLE
                        iv_guess_status.setImageResource(R.drawable.future_guess_wrong)
                        tv_agreeCount.visibility = View.VISIBLE
                        tv_agreeCount.setTextColor(ResUtils.getColor2(R.color.color_FF4555))
                        progress.progressDrawable = ResUtils.getDrawable(R.drawable.all_future_guess_vote_progress_error)
                        right_answer.visibility = View.GONE
                    }
                } else {
                    itemView.applyDefaultStyle()
                }
            } else {
                // With participation and any other status, only the user's pick is highlighted,
                // using the selected colour and the voted drawable.
                if (data.isSelectOption) {
                    itemView.run {
                        layoutTitleBesideStatus()
                        tv_title.setTextColor(ResUtils.getColor2(R.color.color_guess_selected))
                        iv_guess_status.visibility = View.GONE
                        tv_agreeCount.visibility = View.VISIBLE
                        tv_agreeCount.setTextColor(ResUtils.getColor2(R.color.color_guess_selected))
                        progress.progressDrawable = ResUtils.getDrawable(R.drawable.all_future_guess_vote_progress_voted)
                        right_answer.visibility = View.GONE
                    }
                } else {
                    itemView.applyDefaultStyle()
                }
            }
        }
    }

    // Each holder wraps a fresh GuessItemView, whose init inflates the layout that the bind code
    // then restyles.
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return CommonViewHolder(
            GuessItemView(
                parent.context
            ), parent.context
        )
    }
}
