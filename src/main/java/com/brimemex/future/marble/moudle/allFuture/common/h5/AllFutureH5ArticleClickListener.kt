/*
 * Sends a click to one AllFutureH5ArticleActivity action chosen by kind. Kind 0 opens editing and
 * then finishes the screen, 1 shows the comment dialog, 2 runs the comment button action, and 3
 * shows the share panel. Any other kind throws, and the clicked view is ignored.
 */
package com.brimemex.future.marble.moudle.allFuture.common.h5

import android.view.View

class AllFutureH5ArticleClickListener(private val kind: Int,
                                      private val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val activity = target as AllFutureH5ArticleActivity?
                activity!!.gotoEdit()
                activity.finish()
            }
            1 -> {
                val activity = target as AllFutureH5ArticleActivity?
                activity!!.showCommentDialog()
            }
            2 -> {
                val activity = target as AllFutureH5ArticleActivity?
                activity!!.commentBtnAction()
            }
            3 -> {
                val activity = target as AllFutureH5ArticleActivity?
                activity!!.showSharePanel()
            }
            else -> throw NullPointerException()
        }
    }
}
