/*
 * WebViewFragment that wires its ProgressWebView2 to a CustomWebViewClient and to a bridge object
 * that page script sees as _diamond. It also keeps per-page state filled in from the page. HTML
 * stored in pendingHtml before the view exists is loaded in onViewCreated, and the field is then
 * emptied. loadFinishData asks the page for finishData() and routes the answer to
 * H5DetailResultCallback. That callback fills imageItems, calls onCategoryReceived and prunes
 * urlFilters. The WebView is paused, resumed and saved along with the fragment.
 */
package app.webview.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import app.webview.CustomWebViewClient;

import com.bratelor.dls.marble.baseui.webview.model.bean.CatalogBean;
import com.bratelor.dls.marble.baseui.webview.webNativeBridge.BridgeManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import p0.d0.i;
import p0.r;
import p0.y.b.l;
import p0.y.c.j;

public class WebFragment extends WebViewFragment {

    /**
     * HTML to show once the view is created; onViewCreated empties it after reading it.
     */
    public String pendingHtml = "";
    /**
     * Inserted between backticks by the loadPage event; volatile so a write on one thread is seen
     * by a read on another.
     */
    public volatile String commonData = "";

    /**
     * Rebuilt from each finishData() result, with one entry per image url.
     */
    public final List<EmptyHolder> imageItems = new ArrayList<EmptyHolder>();

    public CustomWebViewClient webViewClient;
    public final Set<String> visitedUrls = new LinkedHashSet();
    /**
     * Predicates over the current url; each one that returns true is removed when a finishData()
     * result arrives.
     */
    public ArrayList<l<String, Boolean>> urlFilters = new ArrayList();
    /**
     * Optional receiver for the catalogs of each finishData() result; it may be null.
     */
    public l<? super List<? extends CatalogBean>, r> onCategoryReceived;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 9 makes the page run refreshExamStatus() with null as the callback; every
        // code still reaches super.
        if (requestCode == 9) {
            evaluateFunction("refreshExamStatus()", null);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers the times when no WebView exists yet or any longer.
        if (this.webView != null) {
            WebView webView = this.webView;
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.webView != null) {
            WebView webView = this.webView;
            webView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        j.e(outState, "outState");
        super.onSaveInstanceState(outState);
        if (this.webView != null) {
            WebView webView = this.webView;
            // The WebView's back and forward history is saved into the same Bundle as the
            // fragment's own state.
            webView.saveState(outState);
        }
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void onViewCreated(View view, Bundle savedInstanceState) {
        j.e(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ProgressWebView2 webView = this.webView;
        j.c(webView);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // The client is kept in webViewClient so that onUrlLoaded can set its homeUrl later.
        CustomWebViewClient customWebViewClient = new CustomWebViewClient(this);
        this.webViewClient = customWebViewClient;
        if (customWebViewClient != null) {
            webView.setWebViewClient(customWebViewClient);
            webView.setProgressChangeListener(new ProgressWebView2.ProgressListener() {
                @Override
                public final void onProgress(int it) {//该方法为一个回调，会回调当前的js进度值
                    WebFragment webFragment = WebFragment.this;
                    String title = webView.getTitle();
                    j.d(title, "webView.title");
                    if (webFragment == null) {
                        throw null;
                    }
                    j.e(title, "title");
                }
            });
            // Added before pendingHtml is loaded, because an interface added to a WebView is seen
            // only by pages loaded after it.
            webView.addJavascriptInterface(new BridgeManager(webView, this), "_diamond");
            // The stored HTML is loaded with no base url, so relative links inside it have nothing
            // to resolve against. The field is emptied whether or not it was loaded.
            if (!i.o(this.pendingHtml)) {
                webView.loadDataWithBaseURL(null, pendingHtml, "text/html", "utf-8", null);
            }
            this.pendingHtml = "";
            return;
        }
        j.l("customWebViewClient");
        throw null;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public void onUrlLoaded(String url) {
        j.e(url, "it");
        CustomWebViewClient customWebViewClient = this.webViewClient;
        if (customWebViewClient != null) {
            customWebViewClient.homeUrl = url;
        } else {
            j.l("customWebViewClient");
            throw null;
        }
    }

    public void previewImage(String src) {
        j.e(src, "src");
    }

    public final void showImageGallery() {
    }

    public void loadFinishData() {

        // The page's string result from finishData() goes to a new H5DetailResultCallback, which
        // updates this fragment's state.
        evaluateFunction("finishData()", new H5DetailResultCallback(this));
    }
}
