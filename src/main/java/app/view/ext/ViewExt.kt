package app.view.ext

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.image.cache.AppRequestManager
import app.util.ResourceUtils
import app.util6.CommonUtils

/** dp in whole pixels. */
fun Context.dp2pxInSize(dp: Float): Int = ResourceUtils.dpToPxInt(dp)

/** The image loader for this context. */
fun Context.getRequestManager(): AppRequestManager = CommonUtils.getRequestManager(this)

/** Inflates layoutId with parent as its parent, attached to it or not. */
fun inflateView(parent: ViewGroup, layoutId: Int, attachToRoot: Boolean): View =
    CommonUtils.inflateView(parent, layoutId, attachToRoot)
