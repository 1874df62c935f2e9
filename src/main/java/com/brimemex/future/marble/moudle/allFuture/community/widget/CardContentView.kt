/*
 * A collapsible text view for card bodies: past its line limit it ends with a "…" and a grey
 * full-text label that acts as a click target. The init builds ellipsisSpan,
 * setEllipsisClickListener attaches the shared click span to it and sets a movement method, and
 * setDefaultEllipsisClickListener toggles between the collapsed height at limitLine and the full
 * height with a height animation.
 */
package com.brimemex.future.marble.moudle.allFuture.community.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View

import com.gartanex.future.marble.R

import community.card.CardLinkSpan
import community.card.CardLinkSpanFactory
import community.card.ExpandLinesAction
import community.card.MeasuredHeightGetter
import community.card.ViewHeightGetter
import app.ui.ellipsis.EllipsisTextView
import app.ui.text.ClickPassthroughMovement
import app.util3.setHeightChangeAnimator

class CardContentView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : EllipsisTextView(context, attrs, defStyleAttr) {
    /**
     * Built from the factory the first time setEllipsisClickListener touches it.
     */
    private val clickSpan: CardLinkSpan by lazy(CardLinkSpanFactory(this))
    /**
     * Default label from a string resource; init replaces it when the inherited ellipsis is
     * already non-empty.
     */
    private var ellipsisText: String = "\u2026${resources.getString(R.string.all_future_full_text)}"
    private var ellipsisSpan: SpannableString
    @JvmField var ellipsisClickListener: View.OnClickListener? = null

    var limitLine: Int = 3

    fun expandWithAnimation(duration: Long = 300L) {
        maxLines = Integer.MAX_VALUE
        // getMode of a mode constant returns that constant, so this is AT_MOST width and
        // UNSPECIFIED height, which measures every line with no height cap.
        measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.getMode(View.MeasureSpec.AT_MOST)),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.getMode(View.MeasureSpec.UNSPECIFIED))
        )
        setHeightChangeAnimator(duration, ViewHeightGetter.instance)
    }

    init {
        textSize = 17f
        setTextColor(resources.getColor(R.color.text_3))
        if (!ellipsis.isNullOrEmpty()) {
            ellipsisText = "\u2026${ellipsis}"
        }
        ellipsisSpan = SpannableString(ellipsisText).also {
            // The span starts at index 1, so the "…" keeps the normal text color and only the
            // label turns grey.
            it.setSpan(ForegroundColorSpan(resources.getColor(R.color.text_9)), 1, ellipsisText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        ellipsis = ellipsisSpan
        // A transparent highlight means tapping the span paints no highlight background.
        highlightColor = 0
    }

    fun setDefaultEllipsisClickListener(limit: Int) {
        limitLine = limit
        setEllipsisClickListener(View.OnClickListener {
            // With limit 3, a collapsed view has maxLines 3 and expands; after expanding maxLines
            // is Integer.MAX_VALUE, so the next tap collapses.
            if (maxLines <= limit) {
                expandWithAnimation()
            } else {
                // Capped only long enough to measure the collapsed height, then lifted before the
                // animation starts.
                maxLines = limitLine
                measure(
                        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.getMode(View.MeasureSpec.AT_MOST)),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.getMode(View.MeasureSpec.UNSPECIFIED))
                )
                maxLines = Integer.MAX_VALUE

                setHeightChangeAnimator(300, MeasuredHeightGetter.instance, action = ExpandLinesAction(this))
            }
        })
    }


    fun setEllipsisClickListener(ellipsisClickListener: View.OnClickListener) {
        this.ellipsisClickListener = ellipsisClickListener
        // Removing first leaves exactly one click span over 1..length when this is called again.
        ellipsisSpan.removeSpan(clickSpan)
        ellipsisSpan.setSpan(clickSpan, 1, ellipsisText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Clickable spans in a TextView get no clicks without a movement method.
        movementMethod = ClickPassthroughMovement.getInstance()
    }
}
