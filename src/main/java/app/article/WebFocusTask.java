/*
 * Runnable that requests focus for the article's web view when run, doing nothing when the
 * fragment's web view field is still null.
 */
package app.article;

import android.webkit.WebView;

import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5ArticleActivity;

public final class WebFocusTask implements Runnable {
    public final AllFutureH5ArticleActivity activity;

    public WebFocusTask(final AllFutureH5ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebView webView = this.activity.getWebFragment().webView;
        if (webView != null) {
            webView.requestFocus();
        }
    }
}
