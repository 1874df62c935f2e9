/*
 * Share-popup entry for QQ. A click sends the ShareAction to QQ, closes the popup and reports the
 * share to the builder under the "QQ" channel name.
 */
package app.share;

import android.widget.ImageView;
import android.widget.TextView;

import app.page.JsonPair;
import app.share.popup.base.QqChannel;

public class ShareQqItem extends QqChannel {

    public final SharePopupBuilder builder;
    public final ShareAction action;
    public final String pageId;
    public final String pageType;
    public final JsonPair[] extras;

    public ShareQqItem(SharePopupBuilder builder, ShareAction action, String pageId, String pageType, JsonPair[] extras) {
        super();
        this.builder = builder;
        this.action = action;
        this.pageId = pageId;
        this.pageType = pageType;
        this.extras = extras;
    }

    @Override // app.share.popup.base.QqChannel, app.share.ShareItem
    public void onClick(ImageView imageView, TextView textView, SharePopup sharePopup) {
        // Set before share(), whose background work reads the platform.
        this.action.platform = SharePlatform.QQ;
        this.action.share();
        sharePopup.dismiss();
        builder.shareWith(builder, pageId, pageType, "QQ", extras);
    }
}
