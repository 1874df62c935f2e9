package app.util

import android.view.View
import androidx.core.view.ViewCompat

/**
 * Pads the view by the system window insets on the sides asked for (the status bar on top, the
 * navigation bar at the bottom), on top of the padding it had, each time insets are dispatched.
 */
fun View.applySystemWindowInsets(
    left: Boolean = false,
    top: Boolean = false,
    right: Boolean = false,
    bottom: Boolean = false
) {
    val start = intArrayOf(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        view.setPadding(
            start[0] + if (left) insets.systemWindowInsetLeft else 0,
            start[1] + if (top) insets.systemWindowInsetTop else 0,
            start[2] + if (right) insets.systemWindowInsetRight else 0,
            start[3] + if (bottom) insets.systemWindowInsetBottom else 0
        )
        insets
    }
    ViewCompat.requestApplyInsets(this)
}
