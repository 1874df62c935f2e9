package app.share;

import android.widget.ImageView;
import android.widget.TextView;

import app.page.JsonPair;
import app.share.popup.base.WechatCircleChannel;

/**
 * WeChat Moments entry. The platform is set before share(), because the image callback reads it
 * later.
 */
public class ShareCirclesItem extends WechatCircleChannel {

    public final SharePopupBuilder popup2;
    public final ShareAction action;
    public final String title;
    public final String content;
    public final JsonPair[] extras;

    public ShareCirclesItem(SharePopupBuilder popup22, ShareAction action, String title, String content, JsonPair[] extras) {
        super();
        this.popup2 = popup22;
        this.action = action;
        this.title = title;
        this.content = content;
        this.extras = extras;
    }

    @Override // app.share.popup.base.WechatCircleChannel, app.share.ShareItem
    public void onClick(ImageView imageView, TextView textView, SharePopup sharePopup) {
        this.action.platform = SharePlatform.WEIXIN_CIRCLE;
        this.action.share();
        // Runs after share() has been launched, so closing the sheet does not stop the share.
        sharePopup.dismiss();
        // Passes the channel name "circles" with the title, content and extras.
        popup2.shareWith(popup2, title, content, "circles", extras);
    }
}
