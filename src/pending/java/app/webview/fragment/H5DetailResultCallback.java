/*
 * Takes the string the page returns from finishData() and applies it to the WebFragment. It first
 * removes each url filter that returns true for the current page url. It then parses the result
 * into an H5DetailInfo, formats each catalog entry's text and passes the catalogs to
 * onCategoryReceived. Last, it rebuilds the fragment's imageItems from the image urls and their
 * captions.
 */
package app.webview.fragment;

import android.webkit.WebView;

import app.util.StringUtils;

import com.bratelor.dls.marble.baseui.webview.model.bean.CatalogBean;
import com.bratelor.dls.marble.baseui.webview.model.bean.H5DetailInfo;

import java.util.Iterator;

import p0.y.b.l;
import p0.y.c.j;

import app.util6.s;

public final class H5DetailResultCallback implements ResultCallback {
    public final WebFragment fragment;

    public H5DetailResultCallback(WebFragment webFragment) {
        this.fragment = webFragment;
    }

    @Override
    public void onResult(String result) {
        j.e(result, "result");
        WebFragment webFragment = this.fragment;
        WebView webView = webFragment.webView;
        j.c(webView);
        // Filters are matched against the WebView's current url, which is read once here.
        String url = webView.getUrl();
        j.d(url, "webView!!.url");
        j.e(url, "url");
        Iterator<l<String, Boolean>> it = webFragment.urlFilters.iterator();
        // Removal goes through the iterator, so the list can shrink during the loop without a
        // ConcurrentModificationException. A filter that returns true here is dropped after this
        // one match.
        while (it.hasNext()) {
            if (it.next().invoke(url).booleanValue()) {
                it.remove();
            }
        }
        H5DetailInfo info = d.d.a.a.s(result, H5DetailInfo.class);
        // When parsing yields null, the catalogs, the listener and imageItems are all left
        // untouched.
        if (info != null) {
            if (!s.K0(info.getCatalogs())) {
                Iterator it2 = info.getCatalogs().iterator();
                while (it2.hasNext()) {
                    CatalogBean catalogBean = (CatalogBean) it2.next();
                    j.d(catalogBean, "catalogBean");
                    // Catalog text is rewritten in place, so the listener below receives the
                    // formatted texts.
                    catalogBean.setText(StringUtils.formatCatalogText(catalogBean.getText()));
                }
            }
            WebFragment webFragment2 = this.fragment;
            // The listener is optional, and it still receives the catalogs when the check above
            // skipped the formatting loop.
            if (webFragment2.onCategoryReceived != null) {
                webFragment2.onCategoryReceived.invoke(info.getCatalogs());
            }
            // Cleared before refilling, so the list holds only this result's images.
            webFragment2.imageItems.clear();
            // Caption count, or -1 when there is no caption array; then size - 1 is -2 and no
            // index passes the caption check below.
            int size = info.getCaptureArray() != null ? info.getCaptureArray().size() : -1;
            if (!s.K0(info.getImageUrls())) {
                int size2 = info.getImageUrls().size();
                for (int i = 0; i < size2; i++) {
                    EmptyHolder builder = new EmptyHolder();
                    String url2 = (String) info.getImageUrls().get(i);
                    j.d(url2, "url");
                    int queryIndex = p0.d0.i.l(url2, '?', 0, false, 6);
                    // A non-negative queryIndex cuts the url before it. For example, queryIndex 5
                    // on a.jpg?w=1 keeps a.jpg, while a negative index keeps the whole url.
                    if (queryIndex >= 0) {
                        String substring = url2.substring(0, queryIndex);
                        j.d(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                        url2 = substring;
                    }
                    j.d(url2, "url");
                    j.e(url2, "<set-?>");
                    builder.url = url2;
                    // Captions pair with images by index. With 3 urls and 2 captions, size is 2,
                    // so indexes 0 and 1 get a caption and index 2 keeps a null caption.
                    if (i <= size - 1) {
                        String capture = StringUtils.trimLine(StringUtils.formatLine(StringUtils.formatCaptureText((String) info.getCaptureArray().get(i))));
                        j.d(capture, "StringUtils.trimLine(\n  \u2026                        )");
                        j.e(capture, "<set-?>");
                        builder.caption = capture;
                    }
                    this.fragment.imageItems.add(builder);
                }
            }
        }
    }
}
