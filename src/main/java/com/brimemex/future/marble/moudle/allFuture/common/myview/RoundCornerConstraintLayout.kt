/*
 * Clips its children to its bounds with the top two corners rounded by 8dp and square bottom
 * corners. The path is rebuilt on every dispatchDraw, so size changes are followed.
 */
package com.brimemex.future.marble.moudle.allFuture.common.myview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.ResourceUtils

class RoundCornerConstraintLayout : ConstraintLayout {


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val paint = Paint()
    private val clipPath = Path()
    private val cornerRadius = ResourceUtils.dpToPxFloat(8f)

    override fun dispatchDraw(canvas: Canvas) {
        clipPath.reset()

        // 上方圆角进行裁剪
        clipPath.moveTo(0f, cornerRadius)
        // The arc lies in the top-left 2r square and sweeps 90 degrees clockwise, from the left
        // edge (-180) to the top (-90).
        clipPath.arcTo(
            RectF(0f, 0f, 2 * cornerRadius, 2 * cornerRadius),
            -180f,
            90f
        )
        clipPath.lineTo(width - cornerRadius, 0f)
        clipPath.arcTo(
            RectF(width - 2 * cornerRadius, 0f, width.toFloat(), 2 * cornerRadius),
            -90f,
            90f
        )
        clipPath.lineTo(width.toFloat(), height.toFloat())
        clipPath.lineTo(0f, height.toFloat())
        clipPath.close()
        // Clipping before super.dispatchDraw limits only the children's drawing; the view's own
        // background is drawn earlier and is not clipped.
        canvas.clipPath(clipPath)

        super.dispatchDraw(canvas)
    }

}
