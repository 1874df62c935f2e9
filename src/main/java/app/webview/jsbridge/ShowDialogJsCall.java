/*
 * Bridge handler that asks the article page for its data while the fragment shows a loading state.
 * The result of the page's finishData() goes to CategoryResultCallback, and a DismissCallback is
 * stored as pendingAction so that the next reload answers the page with null and shows the
 * content.
 */
package app.webview.jsbridge;

import android.webkit.WebView;

import app.webview.callback.ArticleFragment;
import app.webview.callback.CategoryResultCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ShowDialogJsCall extends BaseH5Bridge {
    public final ArticleFragment webFragment;

    public ShowDialogJsCall(WebView webView, ArticleFragment articleFragment) {
        super(webView, articleFragment);
        Intrinsics.checkNotNullParameter(webView, "webView");
        Intrinsics.checkNotNullParameter(articleFragment, "webFragment");
        this.webFragment = articleFragment;
    }

    @Override // app.webview.jsbridge.BaseH5Bridge
    public void handleEvent(String event, Object params, final Function1 callBackToWeb) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(callBackToWeb, "callBackToWeb");
        com.alibaba.fastjson.JSONObject paramMap = (com.alibaba.fastjson.JSONObject) params;
        this.webFragment.presenter.showLoading();
        ArticleFragment articleFragment = this.webFragment;
        articleFragment.runScript("finishData()", new CategoryResultCallback(articleFragment));
        // Set after the script request; a step left from an earlier call is replaced without being
        // run.
        this.webFragment.pendingAction = new DismissCallback(this, callBackToWeb);
    }
}
