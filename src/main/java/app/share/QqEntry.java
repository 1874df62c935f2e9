/*
 * Sends the shared request to QQ when its popup entry is clicked. It sets the request's platform
 * to QQ, calls share(), dismisses the popup and reports the share through shareWith with type
 * "QQ". No review check runs before sharing.
 */
package app.share;

import android.widget.ImageView;
import android.widget.TextView;

import app.page.JsonPair;
import app.share.popup.base.QqChannel;

public class QqEntry extends QqChannel {
    public final ShareAction request;
    public final String pageId;
    public final String pageType;
    public final JsonPair[] params;
    public final SharePopupBuilder builder;

    /**
     * pageId holds the third argument and pageType the fourth. shareWith uses them as page id and
     * page type.
     */
    public QqEntry (SharePopupBuilder builder, ShareAction request, String pageId, String pageType, JsonPair[] params) {

        this.builder = builder;
        this.request = request;
        this.pageId = pageId;
        this.pageType = pageType;
        this.params = params;
    }

    @Override
    public void onClick(ImageView icon, TextView textView, SharePopup popup) {
        // The same request object may be held by other entries, so platform is set just before
        // share().
        request.platform = SharePlatform.QQ;
        this.request.share();
        popup.dismiss();
        SharePopupBuilder.shareWith(this.builder, this.pageId, this.pageType, "QQ", this.params);

    }
}
