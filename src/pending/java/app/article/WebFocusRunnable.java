package app.article;

import android.webkit.WebView;

import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5ArticleActivity.WebFocusHolderOne;

public final class WebFocusRunnable implements Runnable {
    public final WebFocusHolderOne holder;

    public WebFocusRunnable(final WebFocusHolderOne holder) {
        this.holder = holder;
    }

    /**
     * Only the web view is null-checked. getWebFragment() must return a fragment when this runs.
     */
    @Override
    public final void run() {
        WebView webView = holder.activity.getWebFragment().webView;
        if (webView != null) {
            webView.requestFocus();
        }
    }
}
