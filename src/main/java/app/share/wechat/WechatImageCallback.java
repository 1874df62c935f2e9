/*
 * Bridges the image-compression callback to WeChat sharing: it keeps the channel, message and
 * content given at construction, and when a result arrives it casts it to WXImageObject and passes
 * all three to the channel's sendImageMessage.
 */
package app.share.wechat;

import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import app.media.gif.ImageCompressUtils;
import app.share.popup.mini.ShareContent;

public final class WechatImageCallback implements ImageCompressUtils.Callback {
    public final WechatShareChannel channel;
    public final WXMediaMessage message;
    public final ShareContent content;

    public WechatImageCallback(WechatShareChannel channel, WXMediaMessage message, ShareContent content) {
        this.channel = channel;
        this.message = message;
        this.content = content;
    }

    @Override
    public final void onResult(Object result) {
        this.channel.sendImageMessage(this.message, this.content, (WXImageObject) result);
    }
}
