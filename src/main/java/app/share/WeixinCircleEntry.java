package app.share;

import android.widget.ImageView;
import android.widget.TextView;

import app.page.JsonPair;
import app.share.popup.base.WechatCircleChannel;

public class WeixinCircleEntry extends WechatCircleChannel {
    public final ShareAction request;
    public final String title;
    public final String content;
    public final JsonPair[] params;
    public final SharePopupBuilder outer;

    /**
     * content goes into title and title into content. This keeps the shareWith order: the third
     * argument becomes the page id and the fourth the page type.
     */
    public WeixinCircleEntry (SharePopupBuilder shareTitle, ShareAction request, String content, String title, JsonPair[] params) {

        this.outer = shareTitle;
        this.request = request;
        this.title = content;
        this.content = title;
        this.params = params;
    }

    @Override
    public void onClick(ImageView icon, TextView textView, SharePopup popup) {
        // Sets the platform right before share(), because the request object is shared by all
        // entries.
        request.platform = SharePlatform.WEIXIN_CIRCLE;
        this.request.share();
        popup.dismiss();
        SharePopupBuilder.shareWith(this.outer, this.title, this.content, "circles", this.params);

    }
}
