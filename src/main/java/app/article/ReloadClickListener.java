/*
 * Retry click handler for a status view: it reloads the activity's web page, then switches the
 * status manager back to showing content.
 */
package app.article;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5ArticleActivity;

import app.ui.status.StatusViewManager;
import app.webview.callback.WebPageFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ReloadClickListener implements View.OnClickListener {
    public final StatusViewManager holder;
    public final AllFutureH5ArticleActivity owner;

    public ReloadClickListener(final StatusViewManager holder, final AllFutureH5ArticleActivity owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        WebPageFragment webFragment = this.owner.getWebFragment();
        // If the activity has no web fragment, this throws before the reload and before the status
        // view changes.
        Intrinsics.checkNotNull(webFragment);
        webFragment.reloadPage();
        this.holder.status.showContent();
    }
}
