/*
 * Forwards WebView load progress to a ProgressWebView2's optional listener and drives its progress
 * bar. The bar is hidden while the view's loading flag is set or once progress reaches 100;
 * otherwise it is shown and set to the current value. Other WebViews only get the default
 * handling.
 */
package app.webview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.webview.fragment.ProgressWebView2;

public class ProgressChromeClient extends WebChromeClient {
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if(view instanceof ProgressWebView2){
            ProgressWebView2 webView2 = (ProgressWebView2)view;
            if(webView2.progressListener!=null){
                webView2.progressListener.onProgress(newProgress);
            }
            // The loading flag wins, so progress 40 still keeps the bar hidden while it is set.
            if(webView2.loading){
                webView2.progressBar.setVisibility(View.GONE);
            }else if(newProgress == 100){
                webView2.progressBar.setVisibility(View.GONE);
            }else{
                if(webView2.progressBar.getVisibility() == View.GONE)
                    webView2.progressBar.setVisibility(View.VISIBLE);
                webView2.progressBar.setProgress(newProgress);
            }
        }
        super.onProgressChanged(view, newProgress);
    }

}
