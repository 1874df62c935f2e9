/*
 * Handles taps in a comment's bubble popup menu, choosing between copy, delete and report by the
 * tapped label. Copy puts the card's original text on the clipboard. Delete opens a
 * CommonDialogFragment to confirm and, on confirm, has the fragment's view model remove the entry.
 * Report opens ReportActivity. Each branch dismisses the popup, and all of them act on the one
 * fragment, view, popup and comment given to the constructor.
 */
package app.comment

import android.view.View
import app.allfuture.comment.model.Comment
import app.popup.bubble.BubblePopupWindow
import app.util.ResourceUtils
import app.util3.Utils
import app.util4.AppUtils2
import app.util6.CommonUtils
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment
import com.brimemex.future.marble.moudle.allFuture.community.widget.CardContentView
import com.brimemex.future.marble.moudle.allFuture.report.ReportActivity
import app.comment.CommentTexts.buildCopyText

/**
 * The fragment supplies both the view model used on delete and the child fragment manager that
 * hosts the confirm dialog.
 */
internal class CommentMenuHandler(
    val fragment: CommentDetailFragment,
    val contentView: View,
    val dialog: BubblePopupWindow,
    val comment: Comment,
) : BubblePopupWindow.OnBubbleItemClickListener {

    /**
     * The branch is picked by comparing label with localized strings, not by position, so a label
     * matching none of them does nothing.
     */
    override fun onItemClick(position: Int, label: String) {
        if (label == ResourceUtils.getString(R.string.copy)) {
            // contentView must be a CardContentView here, or the cast throws.
            val content = (contentView as CardContentView).originText.toString()
            CommonUtils.copyToClipboard(content)
            dialog.dismiss()
            AppUtils2.showToast(ResourceUtils.getString(R.string.copySuccess))
        } else if (label == ResourceUtils.getString(R.string.delete)) {
            dialog.dismiss()

            // A replyNum of 0 selects the plain delete prompt, and any other count selects the
            // with-reply prompt.
            val confirm = ResourceUtils.getString(if (comment.replyNum == 0) R.string.all_future_delete_confirm else R.string.all_future_delete_with_reply_confirm)
            val confirmContent = ResourceUtils.getString(R.string.confirm)
            val cancel = ResourceUtils.getString(R.string.cancel)

            val dialogListener = object : CommonDialogFragment.CommonDialogListener {
                override fun onConfirm() {
                    // For example, commentLevel 2 with id 7 calls deleteComment(7), while level 0
                    // with the same id goes to deleteCircle(7).
                    if (comment.commentLevel > 0) fragment.commentViewModel.deleteComment(comment.id)
                    else fragment.commentViewModel.deleteCircle(comment.id)
                }

                override fun onCancel() {
                }

                override fun onDismiss() {
                    super.onDismiss()
                }
            }

            val commonDialogFragment = CommonDialogFragment ()
            // The prompt, cancel and confirm labels travel as bundle arguments under these keys,
            // and the listener is attached before show so that a confirm reaches the view model.
            commonDialogFragment.setArguments(Utils.newBundle(
                "intent_param_1", confirm,
                "intent_param_2", null as String?
            ).apply {
                putString("intent_param_3", cancel)
                putString("intent_param_4", confirmContent)
                putBoolean("intent_param_5", false)
            })
            commonDialogFragment.setListener(dialogListener)
            commonDialogFragment.show(fragment.childFragmentManager, "deleteDialog")
        }else if(label == ResourceUtils.getString(R.string.report_report)){
            dialog.dismiss()
            // report type differs for top-level entries and replies
            val type = if (comment.commentLevel == 0) {
                20
            } else 70
            // A null copy text becomes an empty string, so the report screen always gets non-null
            // text.
            ReportActivity.start(fragment ,type , comment.id , buildCopyText(comment) ?: "")
        }
    }


}
