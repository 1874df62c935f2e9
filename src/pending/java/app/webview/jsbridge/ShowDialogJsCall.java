package app.webview.jsbridge;

import android.webkit.WebView;

import app.webview.callback.ArticleFragment;
import app.webview.callback.CategoryResultCallback;

import p0.Unit;
import p0.y.b.Function1;
import p0.y.c.Intrinsics;

public final class ShowDialogJsCall extends BaseH5Bridge {
    public final ArticleFragment webFragment;

    public ShowDialogJsCall(WebView webView, ArticleFragment articleFragment) {
        super(webView, articleFragment);
        Intrinsics.e(webView, "webView");
        Intrinsics.e(articleFragment, "webFragment");
        this.webFragment = articleFragment;
    }

    @Override // app.webview.jsbridge.BaseH5Bridge
    public void onJsCall(String str, Object obj, final Function1<? super String, Unit> function1) {
        Intrinsics.e(str, "event");
        Intrinsics.e(function1, "callBackToWeb");
        d.d.a.e paramMap = (d.d.a.e) obj;
        this.webFragment.presenter.show();
        ArticleFragment articleFragment = this.webFragment;
        articleFragment.runScript("finishData()", new CategoryResultCallback(articleFragment));
        this.webFragment.pendingAction = new DismissCallback(this, function1);
    }
}
