/*
 * Share-popup entry that copies the share target link instead of sending to a platform. A click
 * copies, shows a toast, closes the popup and reports the "shareLink" channel to the builder.
 */
package app.share;

import android.widget.ImageView;
import android.widget.TextView;

import com.gartanex.future.marble.R;

import app.page.JsonPair;
import app.share.popup.base.ShareLinkChannel;
import app.util.ResourceUtils;
import app.util4.AppUtils2;
import app.util6.CommonUtils;

public class ShareLinkItem extends ShareLinkChannel {

    public final SharePopupBuilder builder;
    public final ShareAction action;
    public final String pageId;
    public final String pageType;
    public final JsonPair[] extras;

    public ShareLinkItem(SharePopupBuilder builder, ShareAction action, String pageId, String pageType, JsonPair[] extras) {
        super();
        this.builder = builder;
        this.action = action;
        this.pageId = pageId;
        this.pageType = pageType;
        this.extras = extras;
    }

    @Override // app.share.popup.base.ShareLinkChannel, app.share.ShareItem
    public void onClick(ImageView imageView, TextView textView, SharePopup sharePopup) {
        // No platform is set and share() is not called; only the content's target string reaches
        // the clipboard.
        CommonUtils.copyToClipboard(action.shareMedia.target);
        AppUtils2.showToast(ResourceUtils.getString(R.string.copySuccess));
        sharePopup.dismiss();
        builder.shareWith(builder, pageId, pageType, "shareLink", extras);
    }
}
