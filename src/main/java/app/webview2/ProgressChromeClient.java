/*
 * Chrome client that drives the progress bar of a ProgressWebView. Each progress value goes to the
 * view's listener first. The bar is then hidden while isLoading is set or when progress reaches
 * 100; otherwise it is shown and set to the new value. Other WebViews get only the default
 * handling.
 */
package app.webview2;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.brimemex.future.marble.moudle.webview.ui.ProgressWebView;

public class ProgressChromeClient extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (view instanceof ProgressWebView) {
            ProgressWebView progressWebView = (ProgressWebView) view;

            if (progressWebView.progressChangeListener != null) {
                progressWebView.progressChangeListener.onProgressChanged(newProgress);
            }

            if (progressWebView.isLoading) {
                progressWebView.progressBar.setVisibility(View.GONE);
            } else {
                if (newProgress == 100) {
                    progressWebView.progressBar.setVisibility(View.GONE);
                } else {
                    // Visibility changes only when the bar was hidden, for example after an
                    // earlier page reached 100.
                    if (progressWebView.progressBar.getVisibility() == View.GONE) {
                        progressWebView.progressBar.setVisibility(View.VISIBLE);
                    }
                    progressWebView.progressBar.setProgress(newProgress);
                }
            }
        }
        super.onProgressChanged(view, newProgress);
    }
}
