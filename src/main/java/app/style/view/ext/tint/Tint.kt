package app.style.view.ext.tint

import android.view.View
import app.util4.AppUtils2

/** Tints this view's background with color. */
fun View.setBackgroundTintColor(color: Int) = AppUtils2.setBackgroundTintColor(this, color)
