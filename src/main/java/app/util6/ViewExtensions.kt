package app.util6

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** The helpers of [CommonUtils] in the extension form the Kotlin callers use. */

/** Inflates layoutId with this group as the parent, attached to it or not. */
fun ViewGroup.inflateView(layoutId: Int, attachToRoot: Boolean = false): View =
    CommonUtils.inflateView(this, layoutId, attachToRoot)

fun View.setVisibleOrGone(visible: Boolean) = CommonUtils.setVisibleOrGone(this, visible)

/** Calls listener with the position and the view of the row the user taps. */
fun RecyclerView.setItemClickListener(listener: (Int, View) -> Unit) =
    CommonUtils.setItemClickListener(this, listener)

/** The application context, once the application has set it. */
val appContext: Context?
    get() = CommonUtils.appContext
