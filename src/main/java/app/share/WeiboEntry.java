package app.share;

import android.widget.ImageView;
import android.widget.TextView;

import app.page.JsonPair;
import app.share.popup.base.WeiboChannel;

public class WeiboEntry extends WeiboChannel {
    public final ShareAction request;
    public final String pageId;
    public final String pageType;
    public final JsonPair[] params;
    public final SharePopupBuilder builder;

    /**
     * The third argument is stored as pageId and the fourth as pageType. These reach shareWith as
     * page id and page type.
     */
    public WeiboEntry (SharePopupBuilder builder, ShareAction request, String pageId, String pageType, JsonPair[] params) {

        this.builder = builder;
        this.request = request;
        this.pageId = pageId;
        this.pageType = pageType;
        this.params = params;
    }

    @Override
    public void onClick(ImageView icon, TextView textView, SharePopup popup) {
        // Sets the platform on the shared request just before share().
        request.platform = SharePlatform.SINA_WB;
        this.request.share();
        popup.dismiss();
        SharePopupBuilder.shareWith(this.builder, this.pageId, this.pageType, "weibo", this.params);

    }
}
