/*
 * A WebView with a thin horizontal ProgressBar added as a child, which moves with every scroll so
 * it stays at the top-left of the visible area. Content height is taken as
 * computeVerticalScrollRange and checked after each layout and each draw. When it changes,
 * contentHeightListener receives the old and new values. loadUrl resets the stored height for page
 * loads other than javascript: URLs, so the next page's height is reported again. Scroll changes
 * are also passed to scrollListener.
 */
package com.brimemex.future.marble.moudle.webview.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.gartanex.future.marble.R;

public class ProgressWebView  extends WebView {
    public ProgressBar progressBar;
    public boolean isLoading = false;

    public ContentHeightListener contentHeightListener;
    public ProgressChangeListener progressChangeListener;
    public int lastContentHeight;
    public ProgressWebView.ScrollListener scrollListener;

    public interface ProgressChangeListener {
        void onProgressChanged(int newProgress);
    }

    public interface ContentHeightListener {
        void onContentHeightChanged(int height, int newHeight);
    }

    public interface ScrollListener {
        void onScrollChanged2(View webView, int l, int t, int oldl, int oldt);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProgressBar(context);
    }

    public ProgressWebView(Context context) {
        super(context);
        initProgressBar(context);
    }

    public final void initProgressBar(Context context){
        // Full width and 4 px high, drawn with the app's progress drawable.
        progressBar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        android.widget.LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, 4);
        progressBar.setLayoutParams(lp);
        Drawable drawable = context.getResources().getDrawable(
                R.drawable.web_progress_bar_states);
        progressBar.setProgressDrawable(drawable);
        // WebView is an AbsoluteLayout, so addView turns the LinearLayout params into
        // AbsoluteLayout.LayoutParams. That is why later casts to that type work.
        addView(progressBar);
    }

    public int getRealContentHeight() {
        int height = this.computeVerticalScrollRange();
        return height;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int contentHeight = getRealContentHeight();
        // Example: the stored value is 0 and the new one is 1800, so the listener gets (0, 1800)
        // and 1800 is stored.
        if (contentHeight != lastContentHeight) {
            if (this.contentHeightListener != null) {
                this.contentHeightListener.onContentHeightChanged(lastContentHeight, contentHeight);
            }
            lastContentHeight = contentHeight;
        }

    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int contentHeight = getRealContentHeight();
        // The same check is repeated after drawing, so a change that shows up in a draw pass is
        // reported too.
        if (contentHeight != lastContentHeight) {
            if (this.contentHeightListener != null) {
                this.contentHeightListener.onContentHeightChanged(lastContentHeight, contentHeight);
            }
            lastContentHeight = contentHeight;
        }
    }

    @Override
    public void loadUrl(String url) {
        // javascript: URLs run in the current page, so the bar and the stored height stay as they
        // are.
        if (url != null && !url.startsWith("javascript:")) {
            AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar
                    .getLayoutParams();
            lp.y = 0;
            progressBar.setLayoutParams(lp);
            // Reset so the new page's height is reported even when it equals the old page's, for
            // example 1800 after 1800 becomes 0 then 1800.
            lastContentHeight = 0;
        }
        super.loadUrl(url);
    }

    public void setProgressChangeListener(ProgressChangeListener progressChangeListener) {
        this.progressChangeListener = progressChangeListener;
    }

    public void setOnContentHeightChangeListener(ContentHeightListener contentHeightListener) {
        this.contentHeightListener = contentHeightListener;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        LayoutParams lp2 = (AbsoluteLayout.LayoutParams) progressBar
                .getLayoutParams();
        // Setting the bar's position to the scroll offset (l, t) cancels out the content scroll,
        // which keeps the bar at the top of the visible area.
        lp2.x = l;
        lp2.y = t;
        progressBar.setLayoutParams(lp2);

        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is called after the WebView has handled the scroll change.
        if (this.scrollListener != null) {
            this.scrollListener.onScrollChanged2(this, l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangeListener(ScrollListener l) {
        this.scrollListener = l;
    }
}
