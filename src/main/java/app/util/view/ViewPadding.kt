package app.util.view

import android.view.View

/**
 * Kotlin form of CommonUtils.setPaddingDefault: any side not given keeps its current (relative)
 * padding.
 */
fun View.setPaddingDefault(
    start: Int = paddingStart,
    top: Int = paddingTop,
    end: Int = paddingEnd,
    bottom: Int = paddingBottom
) = setPaddingRelative(start, top, end, bottom)
