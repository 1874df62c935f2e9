package app.share;

import android.widget.ImageView;
import android.widget.TextView;

import app.page.JsonPair;
import app.share.popup.base.WeiboChannel;

/**
 * Weibo entry. The platform must be set before share(), which reads it when the image is ready.
 */
public class ShareWeiboItem extends WeiboChannel {

    public final SharePopupBuilder popup2;
    public final ShareAction action;
    public final String title;
    public final String content;
    public final JsonPair[] extras;

    public ShareWeiboItem(SharePopupBuilder sharePopup2, ShareAction action, String title, String content, JsonPair[] extras) {
        super();
        this.popup2 = sharePopup2;
        this.action = action;
        this.title = title;
        this.content = content;
        this.extras = extras;
    }

    @Override // app.share.popup.base.WeiboChannel, app.share.ShareItem
    public void onClick(ImageView imageView, TextView textView, SharePopup sharePopup) {
        this.action.platform = SharePlatform.SINA_WB;
        this.action.share();
        sharePopup.dismiss();
        // Passes the channel name "weibo". This runs after the sheet is dismissed.
        popup2.shareWith(popup2, title, content, "weibo", extras);
    }
}
