package app.share;

import android.widget.ImageView;
import android.widget.TextView;

import app.page.JsonPair;
import app.share.popup.base.WechatCircleChannel;

public class WeixinCircleEntry extends WechatCircleChannel {
    public final ShareAction request;
    public final String pageId;
    public final String pageType;
    public final JsonPair[] params;
    public final SharePopupBuilder builder;

    /**
     * The third argument goes into pageId and the fourth into pageType, in the shareWith order:
     * the page id first and the page type second.
     */
    public WeixinCircleEntry (SharePopupBuilder builder, ShareAction request, String pageId, String pageType, JsonPair[] params) {

        this.builder = builder;
        this.request = request;
        this.pageId = pageId;
        this.pageType = pageType;
        this.params = params;
    }

    @Override
    public void onClick(ImageView icon, TextView textView, SharePopup popup) {
        // Sets the platform right before share(), because the request object is shared by all
        // entries.
        request.platform = SharePlatform.WEIXIN_CIRCLE;
        this.request.share();
        popup.dismiss();
        SharePopupBuilder.shareWith(this.builder, this.pageId, this.pageType, "circles", this.params);

    }
}
