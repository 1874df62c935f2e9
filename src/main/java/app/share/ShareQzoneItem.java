/*
 * Share-popup entry for QQ Zone. Once the builder's review check passes, a click sends the
 * ShareAction to QQ_ZONE and closes the popup.
 */
package app.share;

import android.widget.ImageView;
import android.widget.TextView;

import app.page.JsonPair;
import app.share.popup.base.QzoneChannel;

public class ShareQzoneItem extends QzoneChannel {

    public final SharePopupBuilder builder;
    public final ShareAction action;
    public final String pageId;
    public final String pageType;
    public final JsonPair[] extras;

    public ShareQzoneItem(SharePopupBuilder builder, ShareAction action, String pageId, String pageType, JsonPair[] extras) {
        super();
        this.builder = builder;
        this.action = action;
        this.pageId = pageId;
        this.pageType = pageType;
        this.extras = extras;
    }

    @Override // app.share.popup.base.QzoneChannel, app.share.ShareItem
    public void onClick(ImageView imageView, TextView textView, SharePopup sharePopup) {
        // When isPendingReview is true the click does nothing: there is no share, the popup stays
        // open and nothing is reported to the builder.
        if (builder.isPendingReview(builder, action)) {
            return;
        }
        this.action.platform = SharePlatform.QQ_ZONE;
        this.action.share();
        sharePopup.dismiss();
        // Passes the channel name "QQZone" with the page id, page type and extras.
        builder.shareWith(builder, pageId, pageType, "QQZone", extras);
    }
}
