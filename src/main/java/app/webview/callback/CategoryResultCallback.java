/*
 * Handles the JSON that the page's finishData() script returns to an ArticleFragment. It first
 * drops the fragment's URL filters that match the current page, then parses the JSON into
 * H5DetailInfo, cleans each catalog text and hands the catalogs to onReceiveCategory. Last, it
 * rebuilds the fragment's imageItems from the image URLs and pairs each one with the caption at
 * the same index.
 */
package app.webview.callback;

import android.webkit.WebView;

import com.brimemex.future.marble.moudle.webview.model.bean.CatalogBean;
import com.brimemex.future.marble.moudle.webview.model.bean.H5DetailInfo;

import app.media.model.MediaItem;
import app.util.StringUtils;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.util6.CommonUtils;

public final class CategoryResultCallback implements ResultCallback {
    public final ArticleFragment webFragment;

    public CategoryResultCallback(ArticleFragment articleFragment) {
        this.webFragment = articleFragment;
    }

    @Override // app.webview.callback.ResultCallback
    public void onResult(String result) {
        int size;
        H5DetailInfo h5DetailInfo;
        MediaItem mediaItem;
        Intrinsics.checkNotNullParameter(result, "result");
        ArticleFragment articleFragment = this.webFragment;
        WebView webView = articleFragment.webView;
        // The WebView and its current URL must both be non-null; if either is missing, the method
        // throws before any state changes.
        Intrinsics.checkNotNull(webView);
        String pageUrl = webView.getUrl();
        Intrinsics.checkNotNullExpressionValue(pageUrl, "webView!!.url");
        Intrinsics.checkNotNullParameter(pageUrl, "url");
        // Iterator.remove drops matching filters during the walk without a
        // ConcurrentModificationException.
        Iterator<Function1<String, Boolean>> iterator = articleFragment.urlFilters.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().invoke(pageUrl).booleanValue()) {
                iterator.remove();
            }
        }
        H5DetailInfo h5DetailInfo2 = com.alibaba.fastjson.JSON.parseObject(result, H5DetailInfo.class);
        // When parsing gives null the method stops here, leaving the old imageItems in place even
        // though the filters have already been removed.
        if (h5DetailInfo2 == null) {
            return;
        }
        if (!CommonUtils.isEmpty(h5DetailInfo2.getCatalogs())) {
            for (CatalogBean catalogBean : h5DetailInfo2.getCatalogs()) {
                Intrinsics.checkNotNullExpressionValue(catalogBean, "catalogBean");
                catalogBean.setText(StringUtils.formatText(catalogBean.getText()));
            }
        }
        ArticleFragment articleFragment2 = this.webFragment;
        // Catalogs are passed on as parsed, so the listener may get null or an empty list.
        if (articleFragment2.onReceiveCategory != null) {
            articleFragment2.onReceiveCategory.invoke(h5DetailInfo2.getCatalogs());
        }
        articleFragment2.imageItems.clear();
        // With no caption array, size is -1 and no index passes the title check below.
        if (h5DetailInfo2.getCaptureArray() == null) {
            size = -1;
        } else {
            size = h5DetailInfo2.getCaptureArray().size();
        }
        if (!CommonUtils.isEmpty(h5DetailInfo2.getImageUrls())) {
            int size2 = h5DetailInfo2.getImageUrls().size();
            for (int i = 0; i < size2; i++) {
                MediaItem mediaItem2 = new MediaItem();
                String url = (String) h5DetailInfo2.getImageUrls().get(i);
                Intrinsics.checkNotNullExpressionValue(url, "url");
                // Cuts off the query: "a.jpg?w=200" becomes "a.jpg", and a URL without "?" is kept
                // whole.
                int queryStart = url.indexOf('?');
                if (queryStart >= 0) {
                    url = url.substring(0, queryStart);
                    Intrinsics.checkNotNullExpressionValue(url, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                }
                mediaItem2.setLDUrl(url);
                // i <= size - 1 means i < size. With 3 URLs and 2 captions, items 0 and 1 get
                // titles and item 2 gets none; captions beyond the URL count are ignored.
                if (i <= size - 1) {
                    h5DetailInfo = h5DetailInfo2;
                    mediaItem = mediaItem2;
                    mediaItem.setTitle(StringUtils.trimText(StringUtils.stripText(StringUtils.decodeText((String) h5DetailInfo2.getCaptureArray().get(i)))));
                } else {
                    h5DetailInfo = h5DetailInfo2;
                    mediaItem = mediaItem2;
                }
                this.webFragment.imageItems.add(mediaItem);
                h5DetailInfo2 = h5DetailInfo;
            }
        }
    }
}
