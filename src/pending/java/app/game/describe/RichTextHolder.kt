/*
 * Renders a list of CommentContent through RichTextRenderAdapter, with an optional summary block
 * above it that is hidden when the summary is null or empty. On the first pre-draw pass, content
 * taller than 300dp is clipped to that height and the switch is shown. Shorter content keeps its
 * height and gets 20dp of bottom padding instead. The expanded flag is a local shared by the
 * pre-draw listener and the click listener. The click listener animates the holder's view between
 * its full measured height and the 300dp cap.
 */
package app.game.describe

import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.diff.CommonListAdapter
import app.richeditor.model.CommentContent
import app.util.ResourceUtils.dpToPxRounded
import app.util.ResourceUtils.drawable
import app.util.ResourceUtils.string
import app.util.view.setHeightChangeAnimator
import app.util.view.setMarginsDefault
import app.util.view.setPaddingDefault
import app.util.view.setViewHeight
import app.util.view.setVisibleOrGone
import com.gartanex.future.marble.R
import com.brimemex.future.marble.common.base.BaseActivity

class RichTextHolder(
    private val recyclerView: RecyclerView,
    id: String,
    private val data: List<CommentContent>,
    summary: String?,
) :
    CommonListAdapter(recyclerView, R.layout.layout_rich_text_render){
    private val contentRecycler = view.findViewById<RecyclerView>(R.id.rv_richContent)!!
    private val statusBarTop = (recyclerView.context as BaseActivity).statusBarTop

    /**
     * Gives the animator the view's current measured height as the target when expanding.
     */
    object RichTextMeasuredHeightGetter : (View) -> Int {
        override fun invoke(v: View): Int {
            return v.measuredHeight
        }
    }

    private val measureRect = Rect()

    init {
        hasBeenMeasured = false

        val maxHeight = dpToPxRounded(300f)
        // True means the view is clipped and the next click expands it, despite the name. It flips
        // only when an animation ends.
        var expanded = true
        val tvSwitch = view.findViewById<TextView>(R.id.tv_switch)

        setMarginsDefault(view, top = dpToPxRounded(10f))

        val layout_summary = view.findViewById<LinearLayout>(R.id.layout_summary)
        layout_summary.setVisibleOrGone(!summary.isNullOrEmpty())

        val tv_briefSummary = view.findViewById<TextView>(R.id.tv_briefSummary)
        tv_briefSummary.text = summary

        contentRecycler.adapter = RichTextRenderAdapter(
            id,
            data,
        )

        this.view.viewTreeObserver?.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                // Runs once, before the first draw, when the content's measured height is known.
                override fun onPreDraw(): Boolean {
                    contentRecycler.viewTreeObserver?.removeOnPreDrawListener(this)
                    val height = view.measuredHeight
                    // Content taller than maxHeight is collapsed and the switch is shown
                    if (height > maxHeight) {
                        view.setViewHeight(maxHeight)
                        tvSwitch.visibility = View.VISIBLE
                        expanded = true
                        // Returning false cancels this frame, so the next frame is drawn with the
                        // clipped height rather than the full one.
                        return false
                    } else {
                        // This branch does not touch the switch's visibility.
                        contentRecycler.setPaddingDefault(bottom = dpToPxRounded(20f))
                    }
                    return true
                }
            })

        tvSwitch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (expanded) {
                    view.setHeightChangeAnimator(
                        duration = 300,
                        measuredHeightGetter = RichTextMeasuredHeightGetter,
                        animatorUpdateListener = object : ValueAnimator.AnimatorUpdateListener {
                            override fun onAnimationUpdate(animator: ValueAnimator) {
                                // Notifies the adapter on each animation frame, so the inner list
                                // rebinds while the view grows.
                                contentRecycler.adapter?.notifyDataSetChanged()
                            }
                        },
                        onEnd = {
                            expanded = false
                            tvSwitch.text = R.string.pack.string()
                            tvSwitch.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                R.drawable.icon_arrow_up_green.drawable(),
                                null
                            )
                        })
                    // The layout height is reset to WRAP_CONTENT so the view is no longer held at
                    // the 300dp cap. The adapter is then notified so the inner list binds rows
                    // that were hidden while clipped.
                    view.setViewHeight(WRAP_CONTENT)
                    contentRecycler.adapter?.notifyDataSetChanged()

                } else {
                    // Collapses back to the fixed 300dp cap, not to an earlier measurement.
                    view.setHeightChangeAnimator(
                        duration = 300,
                        measuredHeightGetter = { maxHeight },
                        onEnd = {
                            expanded = true
                            tvSwitch.text = R.string.expend.string()
                            tvSwitch.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                R.drawable.icon_arrow_down_green.drawable(),
                                null
                            )
                        })

                    view.invalidate()
                }
            }
        })

    }
}
