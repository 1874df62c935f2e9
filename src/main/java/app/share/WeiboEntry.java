package app.share;

import android.widget.ImageView;
import android.widget.TextView;

import app.page.JsonPair;
import app.share.popup.base.WeiboChannel;

public class WeiboEntry extends WeiboChannel {
    public final ShareAction request;
    public final String title;
    public final String content;
    public final JsonPair[] params;
    public final SharePopupBuilder outer;

    /**
     * The third argument is stored as title and the fourth as content. These reach shareWith as
     * page id and page type.
     */
    public WeiboEntry (SharePopupBuilder shareTitle, ShareAction request, String content, String title, JsonPair[] params) {

        this.outer = shareTitle;
        this.request = request;
        this.title = content;
        this.content = title;
        this.params = params;
    }

    @Override
    public void onClick(ImageView icon, TextView textView, SharePopup popup) {
        // Sets the platform on the shared request just before share().
        request.platform = SharePlatform.SINA_WB;
        this.request.share();
        popup.dismiss();
        SharePopupBuilder.shareWith(this.outer, this.title, this.content, "weibo", this.params);

    }
}
