/*
 * Title bar click router for the article screen. The left part acts as back, and the right part
 * opens the share dialog with true. The function and second right parts are forwarded to the
 * shared part-click dispatcher with this listener.
 */
package app.article;

import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5ArticleActivity;

import app.ui.partclick.PartClickDispatcher;
import app.ui.partclick.PartClickListener;

public final class TitleBarClickListener implements PartClickListener {
    public final AllFutureH5ArticleActivity activity;

    public TitleBarClickListener(final AllFutureH5ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftPartClick() {
        activity.onBackPressed();
    }

    @Override
    public void onRightPartClick() {
        activity.showShareDialog(true);
    }

    @Override
    public void onFunctionPartClick() {
        PartClickDispatcher.notifyFunctionPartClick(this);
    }

    @Override
    public void onRight2PartClick() {
        PartClickDispatcher.notifyRight2PartClick(this);
    }
}
