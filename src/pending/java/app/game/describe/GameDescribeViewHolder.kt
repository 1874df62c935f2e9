/*
 * Fills the game description header row from one GameDetail when the holder is built: title,
 * optional English name, price, release status, ranking board and a flow of tag chips. Price and
 * release status each pick one of three display cases. The release case and whether a board exists
 * together decide how the tag flexbox is re-constrained inside the ConstraintLayout. The nested
 * listeners back the desire button, which only shows a toast, and the rank layer, which opens an
 * H5 list for the board.
 */
package app.game.describe

import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.diff.CommentListAdapter
import app.feed.dto.GameDetail
import app.util4.AppUtils2
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5Activity
import kotlinx.android.synthetic.main.item_game_describe_title.view.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GameDescribeViewHolder(recyclerView: RecyclerView, data: GameDetail) : CommentListAdapter(recyclerView, R.layout.item_game_describe_title) {

    object InDevelopmentClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            AppUtils2.showFormattedToast(R.string.in_developing)
        }
    }

    class BoardClickListener(private val data: GameDetail) : View.OnClickListener {
        override fun onClick(view: View?) {
            // Attached only when data.board is non-null in init, so the board is present when this
            // runs.
            AllFutureH5Activity.startList(view!!.context, "game", data.board!!.boardId)
        }
    }

    init {
        view.tv_title.text = data.title
        val enNameView = view.tv_enName
        enNameView.text = data.enName
        val enName = data.enName
        setVisibleOrGone(enNameView, !enName.isNullOrBlank())
        // Worked cases: null or "" shows the unknown-price text; "0" or "0.00" parse to 0f and
        // show the free text; "12" goes to the formatted price and is the only case that recolors
        // the text. A non-numeric price also lands in the formatted branch, because toFloatOrNull
        // gives null there.
        if (data.price.isNullOrEmpty()) {
            view.tv_price.text = getString(R.string.game_unkown_price)
        } else if (data.price.toFloatOrNull() == 0f) {
            view.tv_price.text = getString(R.string.game_price_free)
        } else {
            view.tv_price.text = getFormattedString(R.string.game_price, data.price)
            view.tv_price.setTextColor(getColor2(R.color.color_EA4E3D))
        }
        view.tv_desire.setOnClickListener(InDevelopmentClickListener)
        view.tv_desire.setRippleBackground(getColor2(R.color.themecolor))

        var day: Int? = null // 发布时间和当前时间相比
        try {
            // compareTo yields only a sign: a start time in the past gives a negative value, and
            // one in the future gives a positive value. A null startTime becomes an empty string,
            // whose parse throws, so day stays null.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(
                data.activityTime?.startTime ?: ""
            )?.compareTo(Date())
            day = sdf
        } catch (e: Exception) {
            e.printStackTrace()
        }


        val board = data.board

        val startTime = data.activityTime?.startTime
        // The status is hidden both when there is no start time and when parsing failed.
        if (startTime.isNullOrBlank() || day == null) {
            view.tv_gameStatus.visibility = View.GONE
        } else if (day <= 0) {
            view.tv_gameStatus.text = getString(R.string.game_was_published) // 已发售
            view.tv_desire.visibility = View.INVISIBLE
            view.tv_desire.setMarginsDefault(top = 0)
            view.tv_desire.setViewHeight(0)
        } else {
            view.tv_gameStatus.text = getString(R.string.game_not_publish) // 未发售
            // Only when neither the English name nor a board is shown is the flexbox's h
            // constraint set to tv_desire, with a 3dp top margin.
            if (data.enName.isNullOrBlank() && board == null) { // 没有英文名也没有榜单的情况下
                view.flexbox.let {
                    val params = it.layoutParams as ConstraintLayout.LayoutParams
                    params.h = view.tv_desire.id
                    view.flexbox.layoutParams = params
                }
                view.flexbox.setMarginsDefault(top = dpToPxRounded(3f))
            }
        }

        if (board != null) {
            view.layer_rank.visibility = View.VISIBLE
            view.tv_rank.text = getFormattedString(R.string.rank_no, board.boardRanking)
            view.tv_topReason.text = board.boardTitle
            view.layer_rank.setOnClickListener(BoardClickListener(data))
        } else {
            // Without a board, the rank layer is removed and the flexbox's r constraint is set to
            // tv_desire instead.
            view.layer_rank.visibility = View.GONE
            view.flexbox.let {
                val params = it.layoutParams as ConstraintLayout.LayoutParams
                params.r = R.id.tv_desire
                view.flexbox.layoutParams = params
            }
        }

        // Hidden for null or empty tags; the loop below then adds nothing.
        setVisibleOrGone(view.flexbox, !data.tags.isNullOrEmpty())
        data.tags.orEmpty().forEach { tag ->
            val tv = AppCompatTextView(recyclerView.context)
            tv.setTextColor(getColor2(R.color.text_6))
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            tv.setPaddingRelative(dpToPxRounded(8f), dpToPxRounded(4.67f), dpToPxRounded(8f), dpToPxRounded(4.33f))
            tv.setBackgroundResource(R.drawable.shape_round_2_half_5dp)
            ViewCompat.setBackgroundTintList(tv, ColorStateList.valueOf(getColor2(R.color.color_f2f2f2)))
            tv.text = tag.name
            view.flexbox.addView(tv)
        }

        // Chips start capped at two lines; the onEnd callback given to the height animator lifts
        // the cap to Integer.MAX_VALUE.
        view.flexbox.setMaxLine(2)
        view.flexbox.setHeightChangeAnimatorDefault(0L, { it.measuredHeight }, onEnd = {
            view.flexbox.setMaxLine(Integer.MAX_VALUE)
        })
    }
}
