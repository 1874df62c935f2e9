/*
 * Shares content to Weibo through the Weibo SDK: init installs the SDK with an AuthInfo,
 * shareMedia builds a WeiboMultiMessage, and sendMessage hands it to a WbShareHandler on the top
 * activity. Images under 496000 bytes go straight through WeiboImageCallback to sendImageIfValid;
 * larger ones first go to a background WeiboCompressTask given that same callback. Only type
 * ordinals 1 and 4 produce a message; any other type returns without sending or calling the
 * listener.
 */
package app.share.weibo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;

import com.brimemex.future.marble.MyApplication;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;

import app.lifecycle.ActivityStack;
import app.share.PlatformShareHandler;
import app.share.ShareCallback;
import app.share.ShareListener;
import app.share.SharePlatform;
import app.share.popup.mini.ShareContent;
import app.media.gif.WeiboCompressTask;
import app.ui.share.ShareHost;
import app.util6.CommonUtils;

import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public class WeiboShareChannel extends PlatformShareHandler {
    public WeiboShareChannel(SharePlatform platform) {
        super(platform);
    }

    @Override
    public void registerCallback(ShareCallback shareCallback) {
    }

    @Override
    public boolean isInstalled() {
        // Reads the static application context rather than one passed in.
        Context appContext = MyApplication.appContext;
        return WbSdk.isWbInstall(appContext);
    }

    @Override
    public void init(Context context) {
        // The application context is used for both AuthInfo and WbSdk.install; the scope string
        // lists the permissions requested from Weibo.
        Context authContext = context.getApplicationContext();
        AuthInfo authInfo = new AuthInfo(authContext, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        Context installContext = context.getApplicationContext();
        WbSdk.install(installContext, authInfo);
    }

    @Override
    public void shareMedia(ShareContent content, ShareListener listener) {
        WeiboMultiMessage message = new WeiboMultiMessage();
        switch (content.type.ordinal()) {
            case 1:
                Bitmap thumbnail = content.thumbnail;
                if (thumbnail != null) {
                    WeiboImageCallback callback = new WeiboImageCallback(this, message, listener);
                    Ref.ObjectRef imageRef = new Ref.ObjectRef<>();
                    ImageObject imageObject = new ImageObject();
                    imageRef.element = imageObject;
                    imageObject.setImageObject(thumbnail);
                    // Small enough images are sent directly, larger ones are compressed in the background
                    if (((ImageObject) imageRef.element).checkArgs()) {
                        ImageObject checked = (ImageObject) imageRef.element;
                        if (checked.imageData.length < 496000) {
                            // Calls onResult directly instead of going through the task; it ends
                            // in sendImageIfValid, which checks the args again before sending.
                            callback.onResult(checked);
                            return;
                        }
                    }

                    Matrix matrix = new Matrix();
                    Ref.FloatRef scale = new Ref.FloatRef();
                    scale.element = 1.0F;
                    CommonUtils.showLoading();
                    Ref.ObjectRef bitmapRef = new Ref.ObjectRef<>();
                    bitmapRef.element = thumbnail;
                    // Launched on the IO dispatcher in GlobalScope with the callback; the loading
                    // indicator is shown on the calling thread just before.
                    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new WeiboCompressTask(scale, matrix, bitmapRef, imageRef, callback, null));
                }
                break;
            case 4:
                // A text object is attached only when at least one of title, content or target is
                // non-empty.
                if (!TextUtils.isEmpty(content.title) || !TextUtils.isEmpty(content.content) || !TextUtils.isEmpty(content.target)) {
                    TextObject textObject = new TextObject();
                    if (!TextUtils.isEmpty(content.title)) {
                        textObject.title = content.title;
                    }

                    if (!TextUtils.isEmpty(content.content)) {
                        // Text is built only when content is non-empty; e.g. title "A", content
                        // "b", target "u" gives the title in CJK double angle brackets followed by
                        // "bu", and with an empty title just "bu".
                        StringBuilder builder = new StringBuilder();
                        if (!TextUtils.isEmpty(content.title)) {
                            builder.append("\u300a");
                            builder.append(content.title);
                            builder.append("\u300b");
                        }

                        if (!TextUtils.isEmpty(content.content)) {
                            builder.append(content.content);
                        }

                        if (!TextUtils.isEmpty(content.target)) {
                            builder.append(content.target);
                        }

                        textObject.text = builder.toString();
                    }

                    if (!TextUtils.isEmpty(content.target)) {
                        textObject.actionUrl = content.target;
                    }

                    message.textObject = textObject;
                }

                // The gate checks image, the picture that is drawn.
                if (content.image != null) {
                    ImageObject imageObject = new ImageObject();
                    Bitmap image = content.image;
                    int width = image.getWidth();
                    int height = image.getHeight();
                    float srcWidth = width;
                    float srcHeight = height;
                    // Scale and center-crop the image into a 720x720 square
                    Matrix matrix = new Matrix();
                    // The larger ratio covers the square; e.g. 1440x720 gives max(0.5, 1.0) = 1.0
                    // and a translation of (720 - 1440) / 2 = -360, keeping the central 720
                    // columns.
                    float factor = Math.max(720.0F / srcWidth, 720.0F / srcHeight);
                    matrix.postScale(factor, factor);
                    matrix.postTranslate((720.0F - srcWidth * factor) / 2.0F, (720.0F - srcHeight * factor) / 2.0F);
                    Bitmap bitmap = Bitmap.createBitmap(720, 720, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.setMatrix(matrix);
                    canvas.drawBitmap(image, 0.0F, 0.0F, new Paint(2));
                    imageObject.setImageObject(bitmap);
                    message.imageObject = imageObject;
                }

                // Sent even when neither a text nor an image object was set.
                this.sendMessage(message, listener);
        }

    }

    public void sendImageIfValid(WeiboMultiMessage message, ShareListener listener, ImageObject imageObject) {
        // When checkArgs fails nothing is sent and the listener is not told.
        if (imageObject.checkArgs()) {
            message.imageObject = imageObject;
            this.sendMessage(message, listener);
        }

    }

    public final void sendMessage(WeiboMultiMessage message, ShareListener listener) {
        // The top activity must implement ShareHost or the cast throws; the listener is set on it
        // before shareMessage is called.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        WbShareHandler handler = new WbShareHandler(activity);
        handler.registerApp();
        ((ShareHost) activity).setShareListener(listener);
        handler.shareMessage(message, false);
    }
}
