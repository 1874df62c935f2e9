/*
 * Handles a tap on a comment's bubble popup menu by matching the tapped item's text against
 * localized strings, then copying the comment text, asking the activity to confirm deletion, or
 * opening the report screen. Each of the three branches dismisses the popup; text matching none of
 * them does nothing.
 */
package app.article

import android.view.View
import app.allfuture.comment.model.Comment
import app.comment.CommentTexts
import app.popup.bubble.BubblePopupWindow
import app.util.ResourceUtils
import app.util4.AppUtils2
import app.util6.CommonUtils
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5ArticleActivity
import com.brimemex.future.marble.moudle.allFuture.community.widget.CardContentView
import com.brimemex.future.marble.moudle.allFuture.report.ReportActivity

class CommentMenuListener(
    val activity: AllFutureH5ArticleActivity,
    val view: View,
    val dialog: BubblePopupWindow,
    val comment: Comment
) : BubblePopupWindow.OnBubbleItemClickListener {
    /**
     * The choice uses the label text, not position, so menu labels must equal these resource
     * strings exactly, whatever order the items are in.
     */
    override fun onItemClick(position: Int, text: String) {
        when (text) {
            ResourceUtils.getString(R.string.copy) -> {
                // The view must be a CardContentView here, or the cast throws.
                CommonUtils.copyToClipboard((view as CardContentView).originText.toString())
                dialog.dismiss()
                AppUtils2.showToast(ResourceUtils.getString(R.string.copySuccess))
            }
            ResourceUtils.getString(R.string.delete) -> {
                dialog.dismiss()
                activity.showDeleteCommentDialog(comment, false)
            }
            ResourceUtils.getString(R.string.report_report) -> {
                dialog.dismiss()
                // top-level comments and replies are reported as different target types
                val targetType: Int = if (comment.commentLevel == 0) {
                    20
                } else {
                    70
                }
                // When buildCopyText returns null, an empty string is sent as the report content.
                ReportActivity.start(activity, targetType, comment.id, CommentTexts.buildCopyText(comment) ?: "")
            }
        }
    }
}
