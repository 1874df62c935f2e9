package app.util3

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.TextView

/**
 * Tints the text view's compound drawables (left, top, right, bottom) with one colour; missing from the first
 * commit, the event map's "search this area" label calls it.
 */
fun TextView.setDrawableTint(color: Int) {
    for (drawable in compoundDrawablesRelative) {
        drawable?.mutate()?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}
