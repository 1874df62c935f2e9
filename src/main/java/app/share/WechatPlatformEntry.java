package app.share;

import android.widget.ImageView;
import android.widget.TextView;

import app.page.JsonPair;
import app.share.popup.base.WechatChannel;

public class WechatPlatformEntry extends WechatChannel {
    public final ShareAction request;
    public final String pageId;
    public final String pageType;
    public final JsonPair[] params;
    public final SharePopupBuilder builder;

    /**
     * The third argument is kept in pageId and the fourth in pageType. shareWith receives them as
     * page id and page type.
     */
    public WechatPlatformEntry(SharePopupBuilder builder, ShareAction request, String pageId, String pageType, JsonPair[] params) {

        this.builder = builder;
        this.request = request;
        this.pageId = pageId;
        this.pageType = pageType;
        this.params = params;

    }

    @Override
    public void onClick(ImageView icon, TextView textView, SharePopup popup) {
        // Sets the platform on the shared request right before share(), since all entries use one
        // request.
        request.platform = SharePlatform.WECHAT;
        this.request.share();
        popup.dismiss();

        SharePopupBuilder.shareWith(this.builder, this.pageId, this.pageType, "wechat", this.params);

    }
}
