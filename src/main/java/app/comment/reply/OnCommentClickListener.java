/*
 * Callback that receives the Comment that was clicked.
 */
package app.comment.reply;

import app.allfuture.comment.model.Comment;

public interface OnCommentClickListener {
    void onCommentClick(Comment comment);
}
