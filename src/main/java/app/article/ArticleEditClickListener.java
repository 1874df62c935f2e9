/*
 * Click handler that starts the article activity's edit flow and then calls finish, so the article
 * screen closes once the edit flow has been launched.
 */
package app.article;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5ArticleActivity;

public final class ArticleEditClickListener implements View.OnClickListener {
    public final AllFutureH5ArticleActivity activity;

    public ArticleEditClickListener(final AllFutureH5ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        activity.gotoEdit();
        activity.finish();
    }
}
