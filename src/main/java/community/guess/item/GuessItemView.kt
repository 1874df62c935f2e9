/*
 * One row of a guess's option list. It inflates the option layout into itself and takes
 * full-width, wrap-content params when none are set yet. It exposes helpers that the option
 * adapter calls on each bind to set the title, vote bar and percentage label, and to apply the
 * neutral style.
 */
package community.guess.item

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.ResourceUtils as ResUtils
import app.util6.CommonUtils
import com.gartanex.future.marble.R
import kotlinx.android.synthetic.main.item_all_future_guess_card_item.view.*

class GuessItemView (context : Context) : ConstraintLayout(context, null, 0) {

    init {
        CommonUtils.inflateView(this, R.layout.item_all_future_guess_card_item, true)
        if (layoutParams == null) {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    // Detaches the title's end from the parent and anchors it to the status icon's start, with
    // bias 0, so the title stays left-aligned and stops before the icon.
    fun layoutTitleBesideStatus() {
        (tv_title.layoutParams as LayoutParams).run {
            endToEnd = LayoutParams.UNSET
            endToStart = R.id.iv_guess_status
            horizontalBias = 0f
        }
    }

    // This is the neutral look: grey title, grey label shown, no status icon, no right-answer
    // mark, and the plain progress drawable.
    fun applyDefaultStyle() {
        layoutTitleBesideStatus()
        tv_title.setTextColor(ResUtils.getColor2(R.color.color_666666))
        iv_guess_status.visibility = View.GONE
        tv_agreeCount.visibility = View.VISIBLE
        tv_agreeCount.setTextColor(ResUtils.getColor2(R.color.text_9))
        progress.progressDrawable = ResUtils.getDrawable(R.drawable.all_future_guess_vote_progress)
        right_answer.visibility = View.GONE
    }

    // Max is set before progress, so the value is clamped against the new total rather than the
    // old one.
    fun setVoteProgress(currentValue: Int, totalValue: Int) {
        progress.max = totalValue
        progress.progress = currentValue
    }

    fun setPercentLabelText(text: String) {
        tv_agreeCount.text = text
    }

    fun setTitle(text: CharSequence?) {
        tv_title.text = text
    }
}
