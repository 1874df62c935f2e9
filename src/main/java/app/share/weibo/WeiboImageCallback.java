/*
 * Bridges the image-compression callback to Weibo sharing: it keeps the channel, message and
 * listener from construction, and when a result arrives it casts it to ImageObject and passes all
 * three to sendImageIfValid.
 */
package app.share.weibo;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

import app.media.gif.ImageCompressUtils;
import app.share.ShareListener;

public final class WeiboImageCallback implements ImageCompressUtils.Callback {
    public final WeiboShareChannel channel;
    public final WeiboMultiMessage message;
    public final ShareListener callback;

    public WeiboImageCallback(WeiboShareChannel channel, WeiboMultiMessage message, ShareListener callback) {
        this.channel = channel;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object result) {
        this.channel.sendImageIfValid(this.message, this.callback, (ImageObject) result);
    }
}
