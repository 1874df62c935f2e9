package app.share;

import android.widget.ImageView;
import android.widget.TextView;

import app.page.JsonPair;
import app.share.popup.base.WechatChannel;

public class WechatPlatformEntry extends WechatChannel {
    public final ShareAction request;
    public final String title;
    public final String content;
    public final JsonPair[] params;
    public final SharePopupBuilder outer;

    /**
     * The third argument is kept in title and the fourth in content. shareWith receives them as
     * page id and page type.
     */
    public WechatPlatformEntry(SharePopupBuilder shareTitle, ShareAction request, String content, String title, JsonPair[] params) {

        this.outer = shareTitle;
        this.request = request;
        this.title = content;
        this.content = title;
        this.params = params;

    }

    @Override
    public void onClick(ImageView icon, TextView textView, SharePopup popup) {
        // Sets the platform on the shared request right before share(), since all entries use one
        // request.
        request.platform = SharePlatform.WECHAT;
        this.request.share();
        popup.dismiss();

        SharePopupBuilder.shareWith(this.outer, this.title, this.content, "wechat", this.params);

    }
}
