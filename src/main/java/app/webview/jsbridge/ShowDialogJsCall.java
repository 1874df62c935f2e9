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
    public void handleEvent(String str, Object obj, final Function1 function1) {
        Intrinsics.checkNotNullParameter(str, "event");
        Intrinsics.checkNotNullParameter(function1, "callBackToWeb");
        com.alibaba.fastjson.JSONObject paramMap = (com.alibaba.fastjson.JSONObject) obj;
        this.webFragment.presenter.showLoading();
        ArticleFragment articleFragment = this.webFragment;
        articleFragment.runScript("finishData()", new CategoryResultCallback(articleFragment));
        this.webFragment.pendingAction = new DismissCallback(this, function1);
    }
}
