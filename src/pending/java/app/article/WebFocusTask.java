package app.article;

import android.webkit.WebView;

import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5ArticleActivity.WebFocusHolderTwo;

public final class WebFocusTask implements Runnable {
    public final WebFocusHolderTwo holder;

    public WebFocusTask(final WebFocusHolderTwo holder) {
        this.holder = holder;
    }

    /**
     * Only the web view is null-checked. getWebFragment() must return a fragment by the time this
     * task runs.
     */
    @Override
    public final void run() {
        WebView webView = this.holder.activity.getWebFragment().webView;
        if (webView != null) {
            webView.requestFocus();
        }
    }
}
