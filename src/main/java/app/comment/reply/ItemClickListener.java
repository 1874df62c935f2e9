/*
 * Per-row click handler that passes the Comment it captured to the replyListener of its
 * SubCommentAdapter, and does nothing when that listener is null.
 */
package app.comment.reply;

import android.view.View;

import app.allfuture.comment.model.Comment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemClickListener implements View.OnClickListener {
    public final Comment comment;
    public final SubCommentAdapter parentAdapter;

    public ItemClickListener(SubCommentAdapter parentAdapter, Comment comment) {
        this.parentAdapter = parentAdapter;
        // The comment is fixed when the row is bound, so a recycled view reports the item it
        // currently shows.
        this.comment = comment;
    }

    @Override
    public final void onClick(View view) {
        Function1<? super Comment, Unit> itemView;
        // replyListener is read at click time, not when this object is built.
        if (parentAdapter.replyListener != null && (itemView = parentAdapter.replyListener) != null) {
            itemView.invoke(this.comment);
        }
    }
}
