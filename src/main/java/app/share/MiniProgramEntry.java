/*
 * Offers WeChat mini-program sharing as a popup entry. On click it first returns if
 * isPendingReview reports the content as awaiting review. Otherwise it clones the request's
 * shareMedia, marks the clone MINI_PROGRAM and shares it through a new ShareAction targeting
 * WX_MINI_PROGRAM, then dismisses the popup and reports the share with type "wechat".
 */
package app.share;

import android.widget.ImageView;
import android.widget.TextView;

import app.page.JsonPair;
import app.share.popup.base.WechatAltChannel;
import app.share.popup.mini.ShareContent;

public class MiniProgramEntry extends WechatAltChannel {
    public final ShareAction request;
    public final String pageId;
    public final String pageType;
    public final JsonPair[] params;
    public final SharePopupBuilder builder;

    public MiniProgramEntry(SharePopupBuilder builder, ShareAction request, String pageId, String pageType, JsonPair[] params) {
        this.builder = builder;
        this.request = request;
        this.pageId = pageId;
        this.pageType = pageType;
        this.params = params;
    }

    @Override
    public void onClick(ImageView icon, TextView textView, SharePopup popup) {
        if (SharePopupBuilder.isPendingReview(this.builder, request)) return;

        // Sharing goes through a separate ShareAction, so request.platform, which the other
        // entries overwrite on click, is left unchanged.
        ShareContent miniProgram = (ShareContent) request.shareMedia.clone();
        miniProgram.type = ShareContent.ShareType.MINI_PROGRAM;
        ShareAction requestClone = new ShareAction(miniProgram);
        requestClone.platform = SharePlatform.WX_MINI_PROGRAM;
        requestClone.share();
        popup.dismiss();
        SharePopupBuilder.shareWith(this.builder, this.pageId, this.pageType, "wechat", this.params);

    }
}
