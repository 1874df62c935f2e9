/*
 * Darkens its whole area with a translucent black fill and cuts fully transparent holes at each
 * rect in tranRects.
 */
package com.brimemex.future.marble.moudle.allFuture.common.myview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

class ClipMaskView : View {

    private val paint = Paint()

    /**
     * Null or empty leaves the whole view darkened.
     */
    var tranRects: MutableList<Rect>? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0, 0)

    /**
     * 裁剪使用
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //绘制非裁剪区域的透明度
        canvas.drawARGB(178, 0, 0, 0)
        setLayerType(LAYER_TYPE_SOFTWARE, paint)
        // CLEAR turns covered pixels fully transparent, erasing the 178-of-255 (about 70%) black
        // fill inside each rect.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        tranRects?.run {
            forEach {
                //绘制透明区域
                canvas.drawRect(it, paint)
            }
        }
        paint.xfermode = null
    }
}
