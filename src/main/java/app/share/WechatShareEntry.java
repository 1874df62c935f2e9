package app.share;

import android.widget.ImageView;
import android.widget.TextView;

import app.page.JsonPair;
import app.share.popup.base.WechatChannel;

public class WechatShareEntry extends WechatChannel {
    public final ShareAction request;
    public final String pageId;
    public final String pageType;
    public final JsonPair[] params;
    public final SharePopupBuilder builder;

    /**
     * The third argument is stored in pageId and the fourth in pageType. shareWith receives them in
     * that order as page id and page type.
     */
    public WechatShareEntry(SharePopupBuilder builder, ShareAction request, String pageId, String pageType, JsonPair[] params) {

        this.builder = builder;
        this.request = request;
        this.pageId = pageId;
        this.pageType = pageType;
        this.params = params;
    }

    @Override
    public void onClick(ImageView icon, TextView textView, SharePopup popup) {
        // The platform is set on the shared request just before share(), so the last tapped entry
        // decides it.
        request.platform = SharePlatform.WECHAT;
        this.request.share();
        popup.dismiss();
        SharePopupBuilder.shareWith(this.builder, this.pageId, this.pageType, "wechat", this.params);

    }
}
