/*
 * Hosts an article page in a WebView and links it to native code. onViewCreated installs a
 * CustomWebViewClient and the BridgeManager interface, then loads any queued HTML once. The public
 * fields are shared state: CategoryResultCallback fills imageItems, drops matching urlFilters and
 * calls onReceiveCategory, while ShowDialogJsCall stores a DismissCallback in pendingAction that
 * reload later runs. onUrlChanged needs onViewCreated to have run first, because the client field
 * is only set there.
 */
package app.webview.callback;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.webview.model.bean.CatalogBean;
import com.brimemex.future.marble.moudle.webview.webNativeBridge.BridgeManager;

import app.media.model.MediaItem;
import app.ui.status.EmptyView;
import app.ui.status.StatusView;
import app.ui.status.StatusViewManager;
import app.util.ResourceUtils;
import app.webview2.CustomWebViewClient;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class ArticleFragment extends WebPageFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Set only in onViewCreated; until then onUrlChanged throws an
     * UninitializedPropertyAccessException instead of storing the URL.
     */
    public CustomWebViewClient customWebViewClient;
    /**
     * Receives the catalog list parsed by CategoryResultCallback; while null, that list is
     * dropped.
     */
    public Function1<? super List<? extends CatalogBean>, Unit> onReceiveCategory;
    /**
     * HTML queued before the view exists; onViewCreated loads it if it is not blank and resets it
     * to empty either way.
     */
    public String pendingHtml = "";
    /**
     * Cleared and refilled on each parsed category result, one item per image URL of the page.
     */
    public final List<MediaItem> imageItems = new ArrayList<>();
    public final Set<String> visitedUrls = new LinkedHashSet<>();
    /**
     * Holds the dismiss step of a dialog call; reload runs it, and a DismissCallback clears this
     * field itself.
     */
    public Function0<Unit> pendingAction;
    /**
     * Each filter is tried against the page URL on every category result and removed once it
     * returns true; a filter that keeps returning false stays in the list.
     */
    public ArrayList<Function1<String, Boolean>> urlFilters = new ArrayList<>();

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override // app.webview.callback.AbstractWebFragment
    public void onUrlChanged(String str) {
        Intrinsics.checkNotNullParameter(str, "it");
        // The new page URL becomes the client's index URL;
        // throwUninitializedPropertyAccessException always throws, so the throw after it is never
        // reached.
        CustomWebViewClient customWebViewClient = this.customWebViewClient;
        if (customWebViewClient != null) {
            customWebViewClient.indexUrl = str;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("customWebViewClient");
            throw null;
        }
    }

    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public StatusView createPresenter(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "result");
        StatusView statusViewCreatePresenter = super.createPresenter(viewGroup);
        Intrinsics.checkNotNullExpressionValue(statusViewCreatePresenter, "super.createStatusHandler(result)");
        // Replaces the default empty view with one that shows the res_not_found text.
        EmptyView emptyView = new EmptyView(getContext());
        // INVISIBLE: the top bar keeps its space but is not drawn.
        emptyView.topbar.setVisibility(View.INVISIBLE);
        emptyView.setEmptyTip(ResourceUtils.getString(R.string.res_not_found));
        ((StatusViewManager) statusViewCreatePresenter).status.setEmptyView(emptyView);
        return statusViewCreatePresenter;
    }

    @Override // app.webview.callback.AbstractWebFragment
    public void initViews(View view, Bundle bundle) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 9 makes the page run refreshExamStatus(), and its return value is
        // ignored because no callback is passed; super still sees every result.
        if (requestCode == 9) {
            runScript("refreshExamStatus()", null);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        // webView can be null before the view is created or after it is torn down; forwarding
        // keeps the WebView's own pause and resume in step with the fragment.
        WebView webView = this.webView;
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        WebView webView = this.webView;
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        WebView webView = this.webView;
        if (webView != null) {
            // The WebView's history and state are written into the same bundle the fragment saves.
            webView.saveState(bundle);
        }
    }

    @Override // androidx.fragment.app.Fragment
    @SuppressLint({"SetJavaScriptEnabled"})
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        WebView webView = this.webView;
        // Throws if the base class has not created a WebView by this point.
        Intrinsics.checkNotNull(webView);
        this.customWebViewClient = new CustomWebViewClient(this);
        webView.setWebViewClient(this.customWebViewClient);
        // Page scripts reach BridgeManager through the global name _diamond.
        webView.addJavascriptInterface(new BridgeManager(webView, this), "_diamond");
        if (!kotlin.text.StringsKt.isBlank(this.pendingHtml)) {
            // Loaded with no base URL and no history URL. A blank value such as two spaces loads
            // nothing but is still reset below.
            webView.loadDataWithBaseURL(null, this.pendingHtml, "text/html", "utf-8", null);
        }
        this.pendingHtml = "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void textSizeChangeEvent(TextSizeEvent textSizeEvent) {
        Intrinsics.checkNotNullParameter(textSizeEvent, "e");
        new StringBuilder().append("setFont(\"");
        throw null;
    }

    @Override // app.webview.callback.AbstractWebFragment
    public void reload() {
        // Runs the stored step first, for example a DismissCallback that sends null to the page
        // and clears pendingAction so a second reload does not repeat it; then the loading state
        // set by ShowDialogJsCall gives way to the content.
        Function0<Unit> action = this.pendingAction;
        if (action != null) {
            action.invoke();
        }
        this.presenter.showContent();
    }
}
