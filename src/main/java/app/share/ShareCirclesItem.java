/*
 * Share-popup entry for WeChat Circle. A click sends the ShareAction to WEIXIN_CIRCLE, closes the
 * popup and reports the share to the builder.
 */
package app.share;

import android.widget.ImageView;
import android.widget.TextView;

import app.page.JsonPair;
import app.share.popup.base.WechatCircleChannel;

public class ShareCirclesItem extends WechatCircleChannel {

    public final SharePopupBuilder builder;
    public final ShareAction action;
    public final String pageId;
    public final String pageType;
    public final JsonPair[] extras;

    public ShareCirclesItem(SharePopupBuilder builder, ShareAction action, String pageId, String pageType, JsonPair[] extras) {
        super();
        this.builder = builder;
        this.action = action;
        this.pageId = pageId;
        this.pageType = pageType;
        this.extras = extras;
    }

    @Override // app.share.popup.base.WechatCircleChannel, app.share.ShareItem
    public void onClick(ImageView imageView, TextView textView, SharePopup sharePopup) {
        // The platform is set first because share() launches work that reads it later.
        this.action.platform = SharePlatform.WEIXIN_CIRCLE;
        this.action.share();
        sharePopup.dismiss();
        // Passes the channel name "circles" with the page id, page type and extras.
        builder.shareWith(builder, pageId, pageType, "circles", extras);
    }
}
