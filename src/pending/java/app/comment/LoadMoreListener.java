package app.comment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Loads the next page of comments starting at the fragment's nextFromComment value.
 */
public final class LoadMoreListener implements d.t.a.a.g.b {

    public final CommentDetailFragment fragment;

    public LoadMoreListener(CommentDetailFragment commentDetailFragment) {
        this.fragment = commentDetailFragment;
    }

    @Override
    public final void onLoadMore(d.t.a.a.a.i refreshLayout) {
        Intrinsics.checkNotNullParameter(refreshLayout, "it");
        CommentDetailFragment commentDetailFragment = this.fragment;
        commentDetailFragment.loadComments(false, commentDetailFragment.nextFromComment);
    }
}
