package app.share;

import android.widget.ImageView;
import android.widget.TextView;

import app.page.JsonPair;
import app.share.popup.base.QqChannel;

public class QqEntry extends QqChannel {
    public final ShareAction request;
    public final String title;
    public final String content;
    public final JsonPair[] params;
    public final SharePopupBuilder outer;

    /**
     * title holds the third argument and content the fourth. shareWith uses them as page id and
     * page type.
     */
    public QqEntry (SharePopupBuilder shareTitle, ShareAction request, String content, String title, JsonPair[] params) {

        this.outer = shareTitle;
        this.request = request;
        this.title = content;
        this.content = title;
        this.params = params;
    }

    @Override
    public void onClick(ImageView icon, TextView textView, SharePopup popup) {
        // Sets the platform on the shared request before share().
        request.platform = SharePlatform.QQ;
        this.request.share();
        popup.dismiss();
        SharePopupBuilder.shareWith(this.outer, this.title, this.content, "QQ", this.params);

    }
}
