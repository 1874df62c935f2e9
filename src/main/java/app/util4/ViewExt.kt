package app.util4

import android.view.View

/** Shows the view, or hides it without keeping its space (AppUtils2.setVisibleOrGone). */
fun View.setVisible(visible: Boolean) = AppUtils2.setVisibleOrGone(this, visible)
