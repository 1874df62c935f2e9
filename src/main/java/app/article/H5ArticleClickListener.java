/*
 * Click handler that opens the article activity's comment dialog; unlike the edit handler, it
 * leaves the activity open.
 */
package app.article;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5ArticleActivity;

public final class H5ArticleClickListener implements View.OnClickListener {
    public final AllFutureH5ArticleActivity activity;

    public H5ArticleClickListener(final AllFutureH5ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        activity.showCommentDialog();
    }

}
