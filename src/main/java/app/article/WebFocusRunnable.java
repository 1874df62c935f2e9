/*
 * Task that gives input focus to the article's web view when run, and skips the request if the web
 * fragment holds no web view yet.
 */
package app.article;

import android.webkit.WebView;

import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5ArticleActivity;

public final class WebFocusRunnable implements Runnable {
    public final AllFutureH5ArticleActivity activity;

    public WebFocusRunnable(final AllFutureH5ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebView webView = activity.getWebFragment().webView;
        if (webView != null) {
            webView.requestFocus();
        }
    }
}
