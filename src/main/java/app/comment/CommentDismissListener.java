/*
 * Runs when the complete-info dialog it is registered on is dismissed, and opens a
 * ShortCommentDialog for the held comment inside the CommentDetailFragment. The dialog gets the
 * fragment's social id, the comment's own social type and the fragment's commentActionListener as
 * submitter. It is stored in the fragment's shortCommentDialog field first and then shown through
 * the child fragment manager under the tag shortCommentDialog.
 */
package app.comment;

import androidx.fragment.app.DialogFragment;

import app.allfuture.comment.model.Comment;
import allfuture.profile.dialog.CompleteInfoDialog;

import kotlin.jvm.internal.Intrinsics;

public final class CommentDismissListener implements CompleteInfoDialog.Companion.OnDismissListener {
    public final CommentDetailFragment fragment;
    public final Comment commentItem;

    public CommentDismissListener(CommentDetailFragment commentDetailFragment, Comment comment) {
        this.fragment = commentDetailFragment;
        this.commentItem = comment;
    }

    @Override
    public void onDismiss() {
        Comment comment = this.commentItem;
        // A null comment makes the dismissal a no-op: no dialog is created and the fragment's
        // field is left unchanged.
        if (comment != null) {
            CommentDetailFragment commentDetailFragment = this.fragment;
            ShortCommentDialog.CommentDialogFactory commentDialogFactory = ShortCommentDialog.Companion;
            long socialId = CommentDetailFragment.access$getSocialId(commentDetailFragment);
            String socialType = comment.getSocialType();
            Intrinsics.checkNotNullExpressionValue(socialType, "it.socialType");
            commentDetailFragment.shortCommentDialog = commentDialogFactory.create(socialId, socialType, comment, this.fragment.commentActionListener);
            DialogFragment shortCommentDialog = this.fragment.shortCommentDialog;
            Intrinsics.checkNotNull(shortCommentDialog);
            shortCommentDialog.show(this.fragment.getChildFragmentManager(), "shortCommentDialog");
        }
    }
}
