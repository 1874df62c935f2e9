package app.share;

import android.widget.ImageView;
import android.widget.TextView;

import app.page.JsonPair;
import app.share.popup.base.QzoneChannel;

public class QqZoneEntry extends QzoneChannel {
    public final ShareAction request;
    public final String title;
    public final String content;
    public final JsonPair[] params;
    public final SharePopupBuilder outer;

    /**
     * The third argument becomes title (the page id) and the fourth becomes content (the page
     * type).
     */
    public QqZoneEntry (SharePopupBuilder shareTitle, ShareAction request, String content, String title, JsonPair[] params) {

        this.outer = shareTitle;
        this.request = request;
        this.title = content;
        this.content = title;
        this.params = params;
    }

    @Override
    public void onClick(ImageView icon, TextView textView, SharePopup popup) {
        // While review is pending, a toast shows and the popup stays open. Nothing is shared, and
        // no analytics are sent.
        if (SharePopupBuilder.isPendingReview(this.outer, this.request)) return;
        request.platform = SharePlatform.QQ_ZONE;
        this.request.share();
        popup.dismiss();
        SharePopupBuilder.shareWith(this.outer, this.title, this.content, "QQZone", this.params);

    }
}
