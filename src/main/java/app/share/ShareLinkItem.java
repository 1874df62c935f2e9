package app.share;

import android.widget.ImageView;
import android.widget.TextView;

import com.gartanex.future.marble.R;

import app.page.JsonPair;
import app.share.popup.base.ShareLinkChannel;
import app.util.ResourceUtils;
import app.util4.AppUtils2;
import app.util6.CommonUtils;

/**
 * Copy-link entry. It copies the target instead of calling share(), so no platform is set.
 */
public class ShareLinkItem extends ShareLinkChannel {

    public final SharePopupBuilder popup2;
    public final ShareAction action;
    public final String title;
    public final String content;
    public final JsonPair[] extras;

    public ShareLinkItem(SharePopupBuilder sharePopup2, ShareAction action, String title, String content, JsonPair[] extras) {
        super();
        this.popup2 = sharePopup2;
        this.action = action;
        this.title = title;
        this.content = content;
        this.extras = extras;
    }

    @Override // app.share.popup.base.ShareLinkChannel, app.share.ShareItem
    public void onClick(ImageView imageView, TextView textView, SharePopup sharePopup) {
        // Requires action.shareMedia to be non-null. Unlike share(), this path has no null check.
        CommonUtils.copyToClipboard(action.shareMedia.target);
        AppUtils2.showToast(ResourceUtils.getString(R.string.copySuccess));
        sharePopup.dismiss();
        // Passes the channel name "shareLink" after the copy toast and the dismiss.
        popup2.shareWith(popup2, title, content, "shareLink", extras);
    }
}
