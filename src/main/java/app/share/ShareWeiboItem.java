/*
 * Share-popup entry for Sina Weibo. A click sends the ShareAction to SINA_WB, closes the popup and
 * reports the share to the builder under "weibo".
 */
package app.share;

import android.widget.ImageView;
import android.widget.TextView;

import app.page.JsonPair;
import app.share.popup.base.WeiboChannel;

public class ShareWeiboItem extends WeiboChannel {

    public final SharePopupBuilder builder;
    public final ShareAction action;
    public final String pageId;
    public final String pageType;
    public final JsonPair[] extras;

    public ShareWeiboItem(SharePopupBuilder builder, ShareAction action, String pageId, String pageType, JsonPair[] extras) {
        super();
        this.builder = builder;
        this.action = action;
        this.pageId = pageId;
        this.pageType = pageType;
        this.extras = extras;
    }

    @Override // app.share.popup.base.WeiboChannel, app.share.ShareItem
    public void onClick(ImageView imageView, TextView textView, SharePopup sharePopup) {
        this.action.platform = SharePlatform.SINA_WB;
        // share() returns after launching background work, so the popup closes before the share
        // finishes.
        this.action.share();
        sharePopup.dismiss();
        builder.shareWith(builder, pageId, pageType, "weibo", extras);
    }
}
