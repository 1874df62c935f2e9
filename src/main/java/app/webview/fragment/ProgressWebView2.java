/*
 * WebView that carries a thin horizontal progress bar as a child view and reports content-height
 * and scroll changes to optional listeners. After every draw and layout pass it compares the
 * scroll range with the last height it recorded, and notifies the height listener when they
 * differ. Scrolling moves the bar to the scroll offset so it stays at the visible top edge, and
 * each scroll axis can be locked. Loading a real URL puts the bar back at the top and resets the
 * stored height to zero, so the next measurement is reported as a change.
 */
package app.webview.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.gartanex.future.marble.R;

public class ProgressWebView2 extends WebView {

    /**
     * Must stay non-null, because onScrollChanged unboxes both flags.
     */
    public Boolean canScrollVertical = true;
    public Boolean canScrollHorizon = true;
    /**
     * Last height passed to the height listener; it starts at 0 and loadUrl resets it to 0.
     */
    public int contentHeight;
    public ContentHeightListener contentHeightListener;
    public ProgressBar progressBar;
    public ScrollListener scrollListener;
    public ProgressListener progressListener;
    public boolean loading = false;

    public Boolean getCanScrollVertical() {
        return canScrollVertical;
    }

    public void setCanScrollVertical(Boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    public Boolean getCanScrollHorizon() {
        return canScrollHorizon;
    }

    public void setCanScrollHorizon(Boolean canScrollHorizon) {
        this.canScrollHorizon = canScrollHorizon;
    }

    /**
     * 获取webview的内容高度
     */
    public int getRealContentHeight() {
        // Uses the vertical scroll range in pixels, which is the full page height rather than the
        // visible height.
        return computeVerticalScrollRange();
    }

    // 初始化UI，添加ProgressBar
    public ProgressWebView2(Context context) {
        super(context);
        // The horizontal style draws a bar instead of a spinner.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        //progressBar设置高度
        LinearLayout.LayoutParams progressBarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 4);
        // The bar is 4 raw pixels high and spans the full width. WebView extends AbsoluteLayout,
        // so addView converts these params into AbsoluteLayout params; that conversion is what the
        // casts in loadUrl and onScrollChanged rely on.
        progressBar.setLayoutParams(progressBarParams);
        //设置ProgressBar样式
        Drawable drawable = context.getResources().getDrawable(R.drawable.web_progress_bar_states, context.getTheme());
        progressBar.setProgressDrawable(drawable);

        addView(progressBar);
    }

    public void setProgressChangeListener(ProgressListener listener) {
        this.progressListener = listener;

    }

    public void setOnContentHeightChangeListener(
            ContentHeightListener listener) {
        contentHeightListener = listener;
    }

    public void setOnScrollChangeListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int realContentHeight = getRealContentHeight();
        // The check runs after super.draw so it sees the page just drawn. The listener gets the
        // old and new height, then the stored value is updated, so each change is reported only
        // once.
        if (realContentHeight != contentHeight) {
            if (contentHeightListener != null) {
                contentHeightListener.onContentHeightChange(contentHeight, realContentHeight);
            }
            contentHeight = realContentHeight;
        }
    }

    /**
     * 当加载新的url时要把progressBar的y值设置到顶部
     */
    @Override
    public void loadUrl(String url) {
        // javascript: URLs run script in the current page without navigating, so they keep the bar
        // position and stored height. A null url skips the reset and goes straight to super.
        if (url != null && !url.startsWith("javascript:")) {
            AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
            layoutParams.y = 0;
            progressBar.setLayoutParams(layoutParams);
            contentHeight = 0;
        }
        super.loadUrl(url);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int realContentHeight = getRealContentHeight();
        // Same check as in draw, so a height change is reported by whichever of layout or draw
        // sees it first.
        if (realContentHeight != contentHeight) {
            if (contentHeightListener != null) {
                contentHeightListener.onContentHeightChange(contentHeight, realContentHeight);
            }
            contentHeight = realContentHeight;
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The bar follows the scroll offset: after scrolling to (0, 300) its params become x=0,
        // y=300, which keeps it at the top of the visible area.
        AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        layoutParams.x = l;
        layoutParams.y = t;
        progressBar.setLayoutParams(layoutParams);
        super.onScrollChanged(l, t, oldl, oldt);
        // A locked axis is pushed back to 0. For example, scrolling to (50, 300) with only
        // vertical scrolling allowed calls scrollTo(0, 300). When both axes are allowed, nothing
        // is corrected.
        if (!canScrollHorizon && !canScrollVertical) {
            scrollTo(0, 0);
        } else if (canScrollHorizon && !canScrollVertical) {
            scrollTo(l, 0);
        } else if (!canScrollHorizon && canScrollVertical) {
            scrollTo(0, t);

        }
        // The listener receives the offsets this call was given, even when the lines above
        // scrolled elsewhere.
        if (scrollListener != null) {
            scrollListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    /**
     * Receives the previous and new content height in pixels; the first report after construction
     * or loadUrl has oldHeight 0.
     */
    public interface ContentHeightListener {
        void onContentHeightChange(int oldHeight, int newHeight);
    }

    public interface ScrollListener {
        void onScrollChange(View webView, int l, int t, int oldl, int oldt);
    }

    public interface ProgressListener {
        void onProgress(int newProgress);
    }

}
