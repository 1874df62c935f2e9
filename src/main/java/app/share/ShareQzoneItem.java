package app.share;

import android.widget.ImageView;
import android.widget.TextView;

import app.page.JsonPair;
import app.share.popup.base.QzoneChannel;

/**
 * QQ Zone entry. It stops early while the content is pending review.
 */
public class ShareQzoneItem extends QzoneChannel {

    public final SharePopupBuilder popup2;
    public final ShareAction action;
    public final String title;
    public final String content;
    public final JsonPair[] extras;

    public ShareQzoneItem(SharePopupBuilder sharePopup2, ShareAction action, String title, String content, JsonPair[] extras) {
        super();
        this.popup2 = sharePopup2;
        this.action = action;
        this.title = title;
        this.content = content;
        this.extras = extras;
    }

    @Override // app.share.popup.base.QzoneChannel, app.share.ShareItem
    public void onClick(ImageView imageView, TextView textView, SharePopup sharePopup) {
        // When this returns true, nothing is shared, the sheet stays open and shareWith is not
        // called.
        if (popup2.isPendingReview(popup2, action)) {
            return;
        }
        this.action.platform = SharePlatform.QQ_ZONE;
        this.action.share();
        sharePopup.dismiss();
        // Passes the channel name "QQZone" with the title, content and extras.
        popup2.shareWith(popup2, title, content, "QQZone", extras);
    }
}
