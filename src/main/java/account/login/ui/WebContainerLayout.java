/*
 * Base layout for the login browser. A full-size white container holds a JsWebView, with a
 * NetErrorView stacked over it using the same layout params. A 2 dp horizontal progress bar is
 * added last, so it draws on top. The constructor installs web and chrome clients that receive the
 * concrete WebBrowserView, so every subclass must be one. getCurrentUrl reads the web view's
 * history, and setProgress shows the bar below 100 and hides it at 100 or more.
 */
package account.login.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import sdk.common.util.CollectionUtils;
import wechat.login.bridge.js.JsWebView;
import wechat.login.bridge.util.Logger;

public abstract class WebContainerLayout extends RelativeLayout implements NetErrorView.ErrorListener {
    public WebView webView;
    public RelativeLayout contentLayout;
    public ProgressBar progressBar;
    public RelativeLayout.LayoutParams contentParams, webViewParams;
    public NetErrorView jsBridge;

    public WebContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        contentLayout = new RelativeLayout(context);
        contentParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        contentParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        contentParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        contentLayout.setLayoutParams(contentParams);
        contentLayout.setBackgroundColor(Color.WHITE);
        addView(contentLayout);

        webView = new JsWebView(context);
        // 初始化WebView
        webViewParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        webViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        contentLayout.addView(webView, webViewParams);

        // Added after the web view with the same params, so it covers it; this layout receives its
        // error events.
        jsBridge = new NetErrorView(context);
        jsBridge.listener = this;
        contentLayout.addView(jsBridge, webViewParams);

        this.progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        try {
            // If creating the drawable fails, the error is logged and the bar keeps its default
            // look.
            this.progressBar.setProgressDrawable(CollectionUtils.createProgressDrawable("#f1383a"));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(e.toString());
        }
        // With no position rules the bar sits at the top-left of contentLayout, full width and 2
        // dp high.
        contentLayout.addView(this.progressBar, LayoutParams.MATCH_PARENT, CollectionUtils.dpToPx(context, 2.0f));

        // the concrete browser view gets its web clients installed here
        WebBrowserView browser = (WebBrowserView) this;
        // The cast above throws for any subclass that is not a WebBrowserView. browser is this
        // object, so browser.webView is the JsWebView created above.
        browser.webView.setWebViewClient(new BrowserWebViewClient(browser));
        browser.webView.setWebChromeClient(new BrowserChromeClient(browser));
    }

    /**
     * Returns the URL of the current history entry, or null when the web view, its history copy or
     * the current item is missing. After a redirect, getUrl can differ from the logged original
     * URL.
     */
    public String getCurrentUrl() {
        if (null == webView) {
            return null;
        }
        WebBackForwardList history = webView.copyBackForwardList();
        if (null == history) {
            return null;
        }
        int size = history.getSize();
        int index = history.getCurrentIndex();
        Logger.debug("size = " + size + ", index = " + index);
        String url = null;
        WebHistoryItem item = history.getCurrentItem();
        if (null != item) {
            String title = item.getTitle();
            String originUrl = item.getOriginalUrl();
            url = item.getUrl();
            Logger.debug("title = " + title + ", originUrl = " + originUrl + ", url = " + url);
        }
        Logger.debug("result = " + url);
        return url;
    }

    public WebView getWebView() {
        return this.webView;
    }

    /**
     * For example, 45 shows the bar at 45, and 100 or more hides it. A null bar makes the call a
     * no-op.
     */
    public void setProgress(int newProgress) {
        Logger.log(3, "setProgress", "progress:" + newProgress);
        if (null == this.progressBar) {
            return;
        }
        if (newProgress >= 100) {
            this.progressBar.setVisibility(View.GONE);
        } else {
            this.progressBar.setVisibility(View.VISIBLE);
            this.progressBar.setProgress(newProgress);
        }
    }
}
