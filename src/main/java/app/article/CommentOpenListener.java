package app.article;

import com.brimemex.future.marble.moudle.allFuture.common.comment.CommentDetailActivity;
import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5ArticleActivity;

import app.allfuture.comment.model.Comment;
import app.comment.reply.OnCommentClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class CommentOpenListener implements OnCommentClickListener {
    public final AllFutureH5ArticleActivity activity;

    public CommentOpenListener(final AllFutureH5ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentClick(final Comment item) {
        Intrinsics.checkNotNullParameter(item, "item");
        CommentDetailActivity.Companion.startWithComment(this.activity, this.activity.getSocialId(), this.activity.getPageType(), item);
    }
}
