/*
 * Click listener that opens the comment input of the held CommentDetailFragment, addressed to the
 * comment returned by the fragment's getCommentRoot, whatever view was clicked.
 */
package app.comment;

import android.view.View;

public final class AdapterClickListener implements View.OnClickListener {

    public final CommentDetailFragment fragment;

    public AdapterClickListener(CommentDetailFragment commentDetailFragment) {
        this.fragment = commentDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        CommentDetailFragment commentDetailFragment = this.fragment;
        CommentDetailFragment.showCommentInput(commentDetailFragment, commentDetailFragment.getCommentRoot());
    }
}
