// Stand-in for DslTabLayout (com.angcyo.tablayout), which no registry serves: holds the drawable
// drawn under the selected tab (by default a layer list holding one white bar).
package com.angcyo.tablayout

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable

class DslTabIndicator {
    var indicatorDrawable: Drawable? = LayerDrawable(arrayOf(GradientDrawable().apply {
        setColor(Color.WHITE)
        setSize(40, 6)
    }))
}
