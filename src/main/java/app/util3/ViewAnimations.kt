package app.util3

import android.animation.ValueAnimator
import android.view.View
import app.util6.CommonUtils

/**
 * Animates this view from its present height to the one toHeight gives once it is laid out
 * again, then runs action.
 */
@Suppress("UNCHECKED_CAST")
fun View.setHeightChangeAnimator(
    duration: Long,
    toHeight: (View) -> Any?,
    updateListener: ValueAnimator.AnimatorUpdateListener? = null,
    action: (() -> Any?)? = null
) = CommonUtils.setHeightChangeAnimator(this, duration, toHeight as (View) -> Int, updateListener, action?.let { { it(); Unit } })
