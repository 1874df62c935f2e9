package app.widget.ext

import android.view.View
import androidx.core.view.marginBottom
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.core.view.marginTop
import app.util6.CommonUtils

/**
 * Sets the view's margins; a side left out keeps its current margin (CommonUtils.setMarginsDefault
 * is the Java form of this call).
 */
fun View.setMargins(start: Int = marginStart, top: Int = marginTop, end: Int = marginEnd, bottom: Int = marginBottom) {
    CommonUtils.setMargins(this, start, top, end, bottom)
}
