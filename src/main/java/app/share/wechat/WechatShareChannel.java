/*
 * Sends WeChat login, subscribe and share requests through one process-wide IWXAPI, which init
 * creates and registers; every request method and isInstalled dereference it, so init must run
 * first. shareMedia changes the content in place (thumbnail crop, 200-character limits) and builds
 * a WXMediaMessage for the share type. The message reaches sendMessageToWx either directly or, for
 * images, through sendImageMessage, which runs at once for small images and via
 * WechatImageCallback for larger ones that go to a background compression task. Each request
 * overwrites the static transactionId, and send failures go to the static authListener or
 * shareListener stored by the latest call.
 */
package app.share.wechat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.auth.repository.LoginMethod;
import app.config.ConfigKeys;
import app.media.gif.WeChatCompressTask;
import app.share.PlatformShareHandler;
import app.share.ShareCallback;
import app.share.ShareListener;
import app.share.SharePlatform;
import app.share.popup.mini.ShareContent;
import app.util.Logger;
import app.util3.Utils;
import app.util6.CommonUtils;

import java.io.ByteArrayOutputStream;

import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public class WechatShareChannel extends PlatformShareHandler {

    /**
     * Shared by every instance and overwritten by each request built here, so it only ever holds
     * the most recent transaction id.
     */
    public static String transactionId = "";

    /**
     * Created once by the first init call and reused by every later instance.
     */
    public static IWXAPI wxApi;

    /**
     * Set by each shareMedia call and read by the failure paths in shareMedia and sendMessageToWx;
     * a later share replaces the listener of an earlier one.
     */
    public static ShareListener shareListener;

    /**
     * Set by registerCallback and authorize; only their own failure paths read it here.
     */
    public static ShareCallback authListener;

    /**
     * Assigned only on the instance whose init created wxApi; other instances keep null.
     */
    public Context context;

    public WechatShareChannel(SharePlatform platform) {
        super(platform);
    }

    @Override
    public void registerCallback(ShareCallback callback) {
        authListener = callback;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "none";
        transactionId = buildTransactionId("authorize");
        req.transaction = transactionId;
        if (!wxApi.sendReq(req)) {
            authListener.onShareError(LoginMethod.WECHAT, new Exception("wechat sendReq fail in auth"));
        }
    }

    @Override
    public boolean isInstalled() {
        return wxApi.isWXAppInstalled();
    }

    @Override
    public void init(Context context) {
        if (wxApi == null) {
            this.context = context;
            wxApi = WXAPIFactory.createWXAPI(context, ConfigKeys.WX_KEY);
        }
        wxApi.registerApp(ConfigKeys.WX_KEY);
    }

    @Override
    public void shareMedia(ShareContent content, ShareListener listener) {
        ShareContent.ShareType imageType = ShareContent.ShareType.IMAGE;
        ShareContent.ShareType miniProgramType = ShareContent.ShareType.MINI_PROGRAM;
        shareListener = listener;
        if (!content.type.equals(miniProgramType)) {
            Bitmap image = content.image;
            int width = image.getWidth();
            int height = image.getHeight();
            float srcWidth = width;
            float srcHeight = height;
            // Scale and center-crop the image into a 90x90 thumbnail
            Matrix matrix = new Matrix();
            // The larger ratio makes the scaled image cover the whole square; e.g. a 180x90 image
            // gives max(0.5, 1.0) = 1.0, and the translate below becomes (90 - 180) / 2 = -45
            // horizontally, so the middle 90 columns remain.
            float factor = Math.max(90.0F / srcWidth, 90.0F / srcHeight);
            matrix.postScale(factor, factor);
            matrix.postTranslate((90.0F - srcWidth * factor) / 2.0F, (90.0F - srcHeight * factor) / 2.0F);
            Bitmap bitmap = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.setMatrix(matrix);
            // Paint flag 2 is Paint.FILTER_BITMAP_FLAG, smoothing the bitmap while it is scaled;
            // the result replaces content.image, which the web, music, video and mini program
            // branches turn into thumbData.
            canvas.drawBitmap(image, 0.0F, 0.0F, new Paint(2));
            content.image = bitmap;
        }

        String title = content.title;
        // Length counts UTF-16 chars; a 250-char title keeps chars 0 to 199.
        if (title != null && title.length() > 200) {
            content.title = content.title.substring(0, 200);
        }

        String description = content.content;
        if (description != null && description.length() > 200) {
            content.content = content.content.substring(0, 200);
        }

        WXMediaMessage message = new WXMediaMessage();
        ShareContent.ShareType type = content.type;
        if (type == ShareContent.ShareType.WEB) {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = content.target;
            message.mediaObject = webpageObject;
            message.title = content.title;
            message.description = content.content;
            message.thumbData = CommonUtils.bitmapToBytes(content.image);
        }
        else if (type == ShareContent.ShareType.TEXT) {
            WXTextObject textObject = new WXTextObject();
            textObject.text = content.link;
            message.mediaObject = textObject;
            message.description = content.content;
        }
        else if (type == imageType) {
            // This object does not survive: the image path below always builds a fresh
            // WXImageObject and installs it through sendImageMessage. thumbData is set only when
            // content.media is non-null.
            message.mediaObject = new WXImageObject(content.thumbnail);
            if (content.media != null) {
                Bitmap scaled = Bitmap.createScaledBitmap(content.thumbnail, 150, 150, true);
                message.thumbData = CommonUtils.bitmapToBytes(scaled);
                // createScaledBitmap may return the source itself when it is already 150x150, so
                // recycling is skipped then to keep content.thumbnail usable.
                if (scaled != content.thumbnail) {
                    scaled.recycle();
                }
            }
        }
        else if (type == ShareContent.ShareType.MUSIC) {
            WXMusicObject musicObject = new WXMusicObject();
            musicObject.musicUrl = content.target;
            message.mediaObject = musicObject;
            message.title = content.title;
            message.description = content.content;
            message.thumbData = CommonUtils.bitmapToBytes(content.image);
        }
        else if (type == ShareContent.ShareType.VIDEO) {
            WXVideoObject videoObject = new WXVideoObject();
            videoObject.videoUrl = content.target;
            message.mediaObject = videoObject;
            message.title = content.title;
            message.description = content.content;
            message.thumbData = CommonUtils.bitmapToBytes(content.image);
        }
        else {
            // Any type not handled above other than MINI_PROGRAM ends here; shareListener was
            // already stored at the top, so the error goes to the caller's listener.
            if (type != miniProgramType) {
                ShareListener currentListener = shareListener;
                if (currentListener != null) {
                    currentListener.onError(this.platform, new Exception("this kind of sharing is not supported in wechat"));
                }
                return;
            }

            WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
            message.mediaObject = miniProgramObject;
            // A non-empty sourceUrl takes the title slot in place of content.title.
            message.title = TextUtils.isEmpty(content.sourceUrl) ? content.title : content.sourceUrl;
            message.description = content.content;
            byte[] thumbData = CommonUtils.bitmapToBytes(content.image);
            // Lower the JPEG quality step by step until the thumbnail fits into 128 KB
            if (thumbData != null && thumbData.length > 131072) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                Bitmap bitmap = BitmapFactory.decodeByteArray(thumbData, 0, thumbData.length);
                int compressed = 0;
                int attempt = 1;
                // Quality is (int)(0.8^attempt * 100): attempt 1 gives 80, 2 gives 64, 3 gives 51,
                // down to 10 at attempt 10. The stream is reset after each too-large attempt
                // except the tenth, so if nothing fits, the tenth attempt's bytes remain and are
                // used.
                while (compressed == 0 && attempt <= 10) {
                    int quality = (int) (Math.pow(0.8, attempt) * 100.0);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
                    if (stream.size() < 131072) {
                        // continue re-tests the loop condition, which now fails, so the fitting
                        // bytes stay in the stream without being reset.
                        compressed = 1;
                        continue;
                    }
                    if (attempt < 10) {
                        stream.reset();
                    }
                    attempt++;
                }
                thumbData = stream.toByteArray();
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                // Only logs; an oversized thumbnail is still attached to the message.
                if (thumbData.length > 131072) {
                    Logger.debug("BitmapUtils",
                            Utils.builderOf("compressBitmap cannot compress to ", 131072, ", after compress size=")
                            .append(thumbData.length).toString());
                }
            }
            message.thumbData = thumbData;
            miniProgramObject.webpageUrl = content.target;
            miniProgramObject.miniprogramType = 0;
            miniProgramObject.userName = content.source;
            miniProgramObject.path = content.extraKey;
        }

        // Images go through sendImageMessage, which swaps in the final WXImageObject before
        // calling sendMessageToWx; every other type sends the message as built.
        if (content.type == imageType) {
            Bitmap thumbnail = content.thumbnail;
            WechatImageCallback callback = new WechatImageCallback(this, message, content);
            // Kotlin Ref holders are mutable boxes; the same boxes for image object, bitmap and
            // scale are handed to WeChatCompressTask.
            Ref.ObjectRef imageRef = new Ref.ObjectRef<>();
            WXImageObject imageObject = new WXImageObject(thumbnail);
            imageRef.element = imageObject;
            // Small enough images are sent directly, larger ones are compressed in the background
            if (imageObject.checkArgs()) {
                WXImageObject checked = (WXImageObject) imageRef.element;
                // Compression is skipped only when checkArgs passes and the encoded data is under
                // 496000 bytes; e.g. 300000 bytes is sent at once, while 600000 bytes goes to the
                // background task.
                if (checked.imageData.length < 496000) {
                    callback.channel.sendImageMessage(callback.message, callback.content, checked);
                    return;
                }
            }

            Matrix matrix = new Matrix();
            Ref.FloatRef scale = new Ref.FloatRef();
            scale.element = 1.0F;
            CommonUtils.showLoading();
            Ref.ObjectRef bitmapRef = new Ref.ObjectRef<>();
            bitmapRef.element = thumbnail;
            // Runs on the IO dispatcher in GlobalScope, not tied to any screen; the task gets
            // callback, whose onResult sends the result through sendImageMessage.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new WeChatCompressTask(scale, matrix, bitmapRef, imageRef, callback, null));
        }
        else {
            this.sendMessageToWx(content, message);
        }
    }

    @Override
    public void authorize(ShareCallback callback) {
        authListener = callback;
        SubscribeMessage.Req req = new SubscribeMessage.Req();
        req.scene = 100;
        req.templateID = "YOUR_WECHAT_TEMPLATE_ID";
        transactionId = buildTransactionId("subscribe");
        req.transaction = transactionId;
        if (!wxApi.sendReq(req)) {
            callback.onShareError(LoginMethod.WECHAT, new Exception("wechat sendReq fail in subscribe"));
        }
    }

    /**
     * Appends System.currentTimeMillis() to the prefix, e.g. prefix "WEB" at 1234 ms gives
     * "WEB1234"; a null prefix yields just the millisecond count. Two calls with the same prefix
     * in the same millisecond give equal ids.
     */
    public final String buildTransactionId(String prefix) {
        String result;
        if (prefix == null) {
            result = String.valueOf(System.currentTimeMillis());
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(prefix);
            builder.append(System.currentTimeMillis());
            result = builder.toString();
        }

        return result;
    }

    /**
     * Used by WechatImageCallback and by the small-image path in shareMedia: puts the final image
     * object on the message and sends it.
     */
    public void sendImageMessage(WXMediaMessage message, ShareContent content, WXImageObject imageObject) {
        message.mediaObject = imageObject;
        this.sendMessageToWx(content, message);
    }

    public void sendMessageToWx(ShareContent content, WXMediaMessage message) {
        // The transaction id is prefixed with the share type's enum name, and the scene is picked
        // from this channel's platform; a false sendReq is reported to shareListener when one is
        // set.
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = message;
        String typeName = content.type.name();
        transactionId = buildTransactionId(typeName);
        req.transaction = transactionId;
        SharePlatform sharePlatform = this.platform;
        // Scene 0 is the SDK's chat-session scene and 1 its timeline scene; platforms other than
        // these three leave scene at the request's default.
        if (sharePlatform == SharePlatform.WECHAT) {
            req.scene = 0;
        } else if (sharePlatform == SharePlatform.WEIXIN_CIRCLE) {
            req.scene = 1;
        } else if (sharePlatform == SharePlatform.WX_MINI_PROGRAM) {
            req.scene = 0;
        }

        if (!wxApi.sendReq(req)) {
            ShareListener currentListener = shareListener;
            if (currentListener != null) {
                currentListener.onError(this.platform, new Exception("wechat sendReq fail in sharing"));
            }
        }
    }
}
