/*
 * A pull-to-refresh header for a notice list, showing a small spinner and a status text side by
 * side in a row. The refresh layout moves it through onMoving, and onStateChanged sets its text,
 * colours and spinner visibility. The owner sets newNotice before the refresh finishes. A non-zero
 * count turns the finished header into a coloured banner with the count, and makes onFinish hold
 * the header for a second. onLoad is called each time the header enters the pull-down state.
 */
package com.brimemex.future.marble.moudle.allFuture.mine.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatTextView

import com.gartanex.future.marble.R

import app.util.ResourceUtils
import com.scwang.smart.refresh.layout.api.RefreshHeader as f
import com.scwang.smart.refresh.layout.api.RefreshKernel as h
import com.scwang.smart.refresh.layout.api.RefreshLayout as i
import com.scwang.smart.refresh.layout.constant.RefreshState as b
import com.scwang.smart.refresh.layout.constant.SpinnerStyle as c

class NoticeHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), f {

    /**
     * Count of new notices shown when the refresh finishes. 0 selects the plain done text and no
     * finish delay.
     */
    var newNotice = 0
    /**
     * Optional callback run on each entry into PullDownToRefresh. It is null unless the owner sets
     * it.
     */
    var onLoad: (() -> Unit)? = null

    val textView: AppCompatTextView
    val progressBar: ProgressBar

    init {
        orientation = HORIZONTAL
        textView = AppCompatTextView(context)
        progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleSmall)
        progressBar.indeterminateTintList = ColorStateList.valueOf(0xFFA9A9A9.toInt())

        // Both views are added before the margin is set, because that cast needs the layoutParams
        // that addView assigns.
        addView(progressBar)
        addView(textView)

        (textView.layoutParams as MarginLayoutParams).marginStart = ResourceUtils.dpToPxRounded(8f)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        textView.setTextColor(0xFF999999.toInt())
        gravity = Gravity.CENTER
        setBackgroundColor(ResourceUtils.getColor(R.color.color_f1f1f1))
    }

    override fun getSpinnerStyle(): c = c.Translate

    override fun getView(): View = this

    override fun onFinish(refreshLayout: i, success: Boolean): Int {
        // The return value is how long, in milliseconds, the refresh layout waits before closing
        // the header. It is 0 with no new notices, and 1000 so the count banner stays readable.
        return if (newNotice == 0) 0 else 1000
    }

    override fun isSupportHorizontalDrag() = false

    override fun onInitialized(kernel: h, headerHeight: Int, maxDragHeight: Int) {
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        // Keeps the header centred in the revealed gap. With an offset of 100 and a view height of
        // 60, translationY is 50 - 30 = 20.
        translationY = offset / 2f - this.height / 2f
    }

    override fun onReleased(refreshLayout: i, headerHeight: Int, maxDragHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: i, headerHeight: Int, extendHeight: Int) {
    }

    override fun onStateChanged(
        refreshLayout: i,
        oldState: b,
        newState: b
    ) {
        when (newState) {
            b.PullDownToRefresh -> {
                // Restores the grey look, since a previous RefreshFinish with new notices may have
                // left the banner colours in place.
                setBackgroundColor(ResourceUtils.getColor(R.color.color_f1f1f1))
                textView.setTextColor(0xFF999999.toInt())
                onLoad?.invoke()
                textView.setText(R.string.refreshHeader_normal)
                progressBar.visibility = GONE
            }
            b.ReleaseToRefresh -> {
                textView.setText(R.string.refreshHeader_release)
                progressBar.visibility = GONE
            }
            b.RefreshReleased, b.Refreshing -> {
                textView.setText(R.string.loadMore_loading)
                progressBar.visibility = VISIBLE
            }
            b.RefreshFinish -> {
                // With newNotice at 3, the text comes from the format string filled with "3" on
                // the accent background.
                if (newNotice != 0) {
                    setBackgroundColor(ResourceUtils.getColor(R.color.color_3975f6))
                    textView.setTextColor(ResourceUtils.getColor(R.color.white))
                    textView.text = ResourceUtils.getFormattedString(R.string.all_future_notice_load, newNotice.toString())
                } else {
                    textView.setText(R.string.refreshHeader_refreshDone)
                }
                progressBar.visibility = GONE
            }
            else -> {}
        }
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

}
