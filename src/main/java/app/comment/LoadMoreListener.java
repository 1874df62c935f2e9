/*
 * Load-more callback for a SmartRefreshLayout that asks the CommentDetailFragment for further
 * comments, passing false together with the fragment's current nextFromComment cursor.
 */
package app.comment;

import kotlin.jvm.internal.Intrinsics;

public final class LoadMoreListener implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {

    public final CommentDetailFragment fragment;

    public LoadMoreListener(CommentDetailFragment commentDetailFragment) {
        this.fragment = commentDetailFragment;
    }

    @Override
    public final void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // The refresh layout must be non-null, though it is not otherwise used.
        Intrinsics.checkNotNullParameter(refreshLayout, "it");
        CommentDetailFragment commentDetailFragment = this.fragment;
        commentDetailFragment.loadComments(false, commentDetailFragment.nextFromComment);
    }
}
