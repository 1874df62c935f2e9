/*
 * Sends the shared request to QQ Zone on click. If isPendingReview reports the content as awaiting
 * review, it returns at once and the popup stays open. Otherwise it sets platform to QQ_ZONE,
 * shares, dismisses the popup and reports with type "QQZone".
 */
package app.share;

import android.widget.ImageView;
import android.widget.TextView;

import app.page.JsonPair;
import app.share.popup.base.QzoneChannel;

public class QqZoneEntry extends QzoneChannel {
    public final ShareAction request;
    public final String pageId;
    public final String pageType;
    public final JsonPair[] params;
    public final SharePopupBuilder builder;

    /**
     * The third argument becomes pageId (the page id) and the fourth becomes pageType (the page
     * type).
     */
    public QqZoneEntry (SharePopupBuilder builder, ShareAction request, String pageId, String pageType, JsonPair[] params) {

        this.builder = builder;
        this.request = request;
        this.pageId = pageId;
        this.pageType = pageType;
        this.params = params;
    }

    @Override
    public void onClick(ImageView icon, TextView textView, SharePopup popup) {
        // Returning here also skips the analytics report, so only shares that actually start are
        // counted.
        if (SharePopupBuilder.isPendingReview(this.builder, this.request)) return;
        request.platform = SharePlatform.QQ_ZONE;
        this.request.share();
        popup.dismiss();
        SharePopupBuilder.shareWith(this.builder, this.pageId, this.pageType, "QQZone", this.params);

    }
}
