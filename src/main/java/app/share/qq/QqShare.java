/*
 * Shares content to QQ through the SDK object created in init, turning a ShareContent into a
 * Bundle of QQ share parameters and handing it to the QQ share request. shareMedia center-crops
 * the image to 90x90, truncates title and content, and fills the Bundle by content type; one type
 * compresses the thumbnail on a background coroutine first, the other saves bitmaps to JPEG files
 * with saveBitmapToFile. Both paths end in shareToQQ2, which sets the cflag from the platform,
 * checks the parameters in a fixed order and either starts the share or shows a download dialog.
 * Results reach the ShareListener through an IUiListener adapter.
 */
package app.share.qq;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.brimemex.future.marble.MyApplication;

import app.config.ConfigKeys;
import app.lifecycle.ActivityStack;
import app.media.gif.ImageCompressUtils;
import app.media.gif.QQCompressResumer;
import app.media.gif.QQCompressTask;
import app.share.PlatformShareHandler;
import app.share.ShareListener;
import app.share.SharePlatform;
import app.share.popup.mini.ShareContent;
import app.util3.Utils;
import app.util4.AppUtils2;
import app.view.api.CallbackResult;
import app.view.api.IUiListener;
import app.view.api.Tencent;
import app.view.config.auth.QQToken;
import app.view.config.share.AsyncImageLoader;
import app.view.config.share.AsyncImageScaler;
import app.view.config.share.QQShare;
import app.view.config.share.ScaleResultHandler;
import app.view.config.share.ScaleRunnable;
import app.view.open.OpenSdkLogger;
import app.view.open.ReportHelper;
import app.view.open.ShareDialog;
import app.view.open.utils.ImageDownloader;
import app.view.open.utils.SdkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public class QqShare extends PlatformShareHandler {
    /**
     * Shared application context, used by isInstalled and saveBitmapToFile instead of a context
     * passed by the caller.
     */
    public static Context mContext = MyApplication.appContext;
    /**
     * Stays null until init runs, so init must come before isInstalled reports true and before
     * shareToQQ2, which reads mTencent.qqAuth.token without a null check.
     */
    public Tencent mTencent = null;

    public QqShare(SharePlatform platform) {
        super(platform);
    }

    @Override
    public boolean isInstalled() {
        // Before init this returns false, whatever is installed on the device.
        Tencent tencent = this.mTencent;
        if (tencent == null) {
            return false;
        }
        return tencent.isQQInstalled(mContext);
    }

    @Override
    public void init(Context context) {
        // Creates the SDK object only once, from the application context so it does not keep an
        // Activity alive.
        if (mTencent == null) {
            mTencent = Tencent.createInstance(ConfigKeys.QQ_KEY, context.getApplicationContext());
        }
    }

    /**
     * 保存图片到分享缓存目录，失败时返回空串
     *
     * @param quality 截图质量
     */
    public static String saveBitmapToFile(Bitmap bitmap, int quality, String imageName){
        // Files go under the app-specific external files directory, for example <external
        // files>/allhistory/share/cache/img/QQ_Share_icon.jpg.
        String dir = mContext.getExternalFilesDir("").getAbsolutePath() + "/allhistory/share/cache/img/";
        File fileDir = new File(dir);
        if (!fileDir.exists()){
            fileDir.mkdirs();
        }
        // A null name gets a random UUID, so each such call writes a new file; a fixed name
        // overwrites the file from the previous call.
        String fileName = imageName == null ? UUID.randomUUID().toString() : imageName;

        FileOutputStream outputStream = null;
        try {
            File imageFile = new File(dir + fileName + ".jpg");
            outputStream = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();
            // Returns the absolute path only after the stream has been flushed and closed, so the
            // file is complete when the path is handed on.
            return imageFile.getAbsolutePath();
        } catch (Exception e){
            e.printStackTrace();
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ignored) {
                }
            }
            // Callers get an empty string rather than null on failure, and it is put into the
            // Bundle as it is.
            return "";
        }
    }

    /**
     * 按分享类型组装QQ分享参数，分享图先缩放为90x90
     */
    @Override
    public void shareMedia(ShareContent shareContent, ShareListener listener) {
        Bitmap bmp = shareContent.image;

        // The crop reads the image's size, so shareContent.image must not be null here.
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        float sx = 90;
        float sy = 90;

        float fwidth = (float)width;
        float fheight = (float)height;

        Matrix matrix = new Matrix(); // 创建操作图片用的Matrix对象
        // Taking the larger of the two ratios makes the scaled image cover the whole 90x90 square.
        // For a 180x360 image the ratios are 0.5 and 0.25, so scale is 0.5 and the image becomes
        // 90x180.
        float scale = Math.max(sx / fwidth, sy / fheight);
        matrix.postScale(scale, scale); // 缩放图片动作

        // The offsets center the overflow so the crop keeps the middle. In the 180x360 example dx
        // = (90 - 90) / 2 = 0 and dy = (90 - 180) / 2 = -45, so 45 pixels are cut from the top and
        // 45 from the bottom.
        float dx = (sx - fwidth * scale) / 2;
        float dy = (sy - fheight * scale) / 2;
        // postTranslate runs after postScale, so dx and dy are in scaled pixels, the same units as
        // the 90x90 target.
        matrix.postTranslate(dx, dy);

        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(
                (int)sx, (int)sy, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resizedBitmap);
        canvas.setMatrix(matrix);
        // FILTER_BITMAP_FLAG smooths the downscaled pixels; the matrix on the canvas places the
        // source, so it is drawn at 0,0.
        canvas.drawBitmap(bmp, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        // Replaces the caller's image with the 90x90 crop, so later use of this ShareContent sees
        // the crop.
        shareContent.image = resizedBitmap;

        // 超过30字符则截断
        if (shareContent.title != null && shareContent.title.length() > 30) {
            shareContent.title = shareContent.title.substring(0, 30);
        }

        // 超过40字符则截断
        if (shareContent.content != null && shareContent.content.length() > 40) {
            shareContent.content = shareContent.content.substring(0, 40);
        }

        final Bundle params = new Bundle();
        // Only ordinals 1 and 4 build a request; any other type returns without calling the
        // listener.
        switch (shareContent.type.ordinal()) {
            case 1: {
                // req_type 5 is mapped to share type "2" in shareToQQ2, where an existing local
                // file in imageLocalUrl and QQ 4.3.0 or newer are required.
                params.putInt("req_type", 5);
                Bitmap thumbnail = shareContent.thumbnail;
                SharePlatform laborType = this.platform;
                // Runs when compression finishes, putting the compressed file's path into the same
                // Bundle before the share goes on; params is final so the lambda can capture it.
                ImageCompressUtils.Callback compressFinish = path -> {
                    params.putString("imageLocalUrl", (String) path);
                    shareToQQ2(params, listener);
                };
                // 在IO线程压缩图片，完成后以本地路径继续分享
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                        new QQCompressResumer(null));
                // The thumbnail, not the 90x90 crop, is compressed on the IO dispatcher, so
                // shareToQQ2 is reached later and on the thread that calls compressFinish.
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        new QQCompressTask(laborType, thumbnail, compressFinish, null));
                break;
            }
            case 4:
                // req_type 1 is mapped to share type "1", which needs an http or https targetUrl
                // and a non-empty title.
                params.putInt("req_type", 1);
                params.putString("title", shareContent.title);
                params.putString("summary", shareContent.content);
                params.putString("targetUrl", shareContent.target);
                shareContent.description.startsWith("//");
                // The 90x90 crop is saved at quality 100 under a fixed name, so each share
                // overwrites the same file.
                params.putString("imageLocalUrl",
                        saveBitmapToFile(shareContent.image, 100, "QQ_Share_icon"));
                // 有缩略图时覆盖默认图片
                if (shareContent.thumbnail != null) {
                    // Writes the thumbnail to the same fixed file name, replacing the crop on disk
                    // and in the Bundle.
                    params.putString("imageLocalUrl",
                            saveBitmapToFile( shareContent.thumbnail, 100,"QQ_Share_icon"));
                }

                shareToQQ2(params, listener);
                break;
        }
    }

    public void shareToQQ2(Bundle params,  ShareListener listener) {

        // The cflag comes from the platform ordinal: 3 gives 2 and 4 gives 1; other platforms send
        // no cflag.
        switch (platform.ordinal()) {
            case 3: {
                params.putInt("cflag", 2);
            }
            break;
            case 4: {
                params.putInt("cflag", 1);
            }
            break;
        }

        IUiListener iUiListener = new IUiListener() {
            @Override
            public void onError(CallbackResult callbackResult) {
                // Errors are sent to the listener on the main dispatcher, since several checks
                // below call onError straight away from the calling thread and the SDK may call
                // back from others.
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (coroutineScope, completion) -> {
                    listener.onError(platform, new Throwable(callbackResult.msg));
                    return null;
                });
            }

            @Override
            public void onComplete(Object obj) {
                // Success and cancel are passed on from whatever thread the SDK uses.
                listener.onSuccess(platform);
            }

            @Override
            public void onCancel() {
                listener.onCancel(platform);
            }
        };
        Tencent tencent = this.mTencent;
        // The share request and any dialog are tied to the top activity of ActivityStack, not to a
        // context held by this class.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        OpenSdkLogger.info("openSDK_LOG.Tencent", "shareToQQ()");
        QQToken mToken = tencent.qqAuth.token;
        QQShare mQQShare = new QQShare(mToken);
        /** 开始处理 */
        OpenSdkLogger.info("openSDK_LOG.QQShare", "shareToQQ() -- start.");

        String imageUrl = params.getString("imageUrl");
        String title = params.getString("title");
        String summary = params.getString("summary");
        String targetUrl = params.getString("targetUrl");
        String imagePath = params.getString("imageLocalUrl");
        String miniProgramAppId = params.getString("mini_program_appid");
        String miniProgramPath = params.getString("mini_program_path");

        int shareType = params.getInt("req_type", 1);
        OpenSdkLogger.info("openSDK_LOG.QQShare", "shareToQQ -- type: " + shareType);
        // Maps req_type to the SDK share type string; a value with no case leaves mShareType
        // unset. With no req_type in the Bundle the default is 1.
        switch (shareType) {
            case 6:
                mQQShare.mShareType = "4";
                break;
            case 1:
                mQQShare.mShareType = "1";
                break;
            case 2:
                mQQShare.mShareType = "3";
                break;
            case 5:
                mQQShare.mShareType = "2";
                break;
            case 7:
                mQQShare.mShareType = "9"; // 跳转小程序分享
                break;
        }
        // Type 6 needs QQ 5.0.0 or newer and replaces any targetUrl with the jump URL built from
        // the app id.
        if (shareType == 6) {
            String qqVersion = "5.0.0";
            boolean flag = SdkUtils.isVersionBelow(activity, qqVersion);
            String msg;
            if (flag) {
                msg = "手Q版本过低，应用分享只支持手Q5.0及其以上版本";
                iUiListener.onError(new CallbackResult(-15, msg, (String)null));
                OpenSdkLogger.warn("openSDK_LOG.QQShare", "shareToQQ, app share is not support below qq5.0.");
                ReportHelper.getInstance().report(1, "SHARE_CHECK_SDK", "1000", mToken.appId, String.valueOf(0), SystemClock.elapsedRealtime(), 0, 1, "shareToQQ, app share is not support below qq5.0.");
                return;
            }
            String uriStr = "http://fusion.qq.com/cgi-bin/qzapps/unified_jump?appid=%1$s&from=%2$s&isOpenAppID=1";
            String shareH5Url = String.format(uriStr, mToken.appId, "mqq");
            targetUrl = shareH5Url;
            params.putString("targetUrl", shareH5Url);
        }

        // 没有SD卡且手Q版本低于4.5.0时不支持分享
        if (!SdkUtils.isSdCardAvailable() && SdkUtils.isVersionBelow(activity, "4.5.0")) {
            String msg = "分享图片失败，检测不到SD卡!";
            iUiListener.onError(new CallbackResult(-6, msg, (String)null));
            OpenSdkLogger.warn("openSDK_LOG.QQShare", "shareToQQ sdcard is null--end");
            ReportHelper.getInstance().report(1, "SHARE_CHECK_SDK", "1000", mToken.appId, String.valueOf(0), SystemClock.elapsedRealtime(), 0, 1, "shareToQQ sdcard is null");
        } else {
            boolean bool;
            String msg;
            // The type 5 checks are done before any other parameter checks, and each failure
            // reports once and returns.
            if (shareType == 5) {
                bool = SdkUtils.isVersionBelow(activity, "4.3.0");
                if (bool) {
                    msg = "低版本手Q不支持该项功能!";
                    iUiListener.onError(new CallbackResult(-6, msg, (String)null));
                    OpenSdkLogger.warn("openSDK_LOG.QQShare", "shareToQQ, version below 4.3 is not support.");
                    ReportHelper.getInstance().report(1, "SHARE_CHECK_SDK", "1000", mToken.appId, String.valueOf(0), SystemClock.elapsedRealtime(), 0, 1, "shareToQQ, version below 4.3 is not support.");
                    return;
                }

                // A null, empty or missing imageLocalUrl, such as the empty string from a failed
                // saveBitmapToFile, fails here.
                bool = imagePath != null && Utils.fileExists(imagePath);
                if (!bool) {
                    msg = "非法的图片地址!";
                    iUiListener.onError(new CallbackResult(-6, msg, (String)null));
                    OpenSdkLogger.warn("openSDK_LOG.QQShare", "shareToQQ -- error: 非法的图片地址!");
                    ReportHelper.getInstance().report(1, "SHARE_CHECK_SDK", "1000", mToken.appId, String.valueOf(0), SystemClock.elapsedRealtime(), 0, 1, "非法的图片地址!");
                    return;
                }
            }

            if (shareType != 5 && shareType != 7) {
                if (!TextUtils.isEmpty(targetUrl) && (targetUrl.startsWith("http://") || targetUrl.startsWith("https://"))) {
                    if (TextUtils.isEmpty(title)) {
                        msg = "title不能为空!";
                        iUiListener.onError(new CallbackResult(-6, msg, (String)null));
                        OpenSdkLogger.warn("openSDK_LOG.QQShare", "shareToQQ, title is empty.");
                        ReportHelper.getInstance().report(1, "SHARE_CHECK_SDK", "1000", mToken.appId, String.valueOf(0), SystemClock.elapsedRealtime(), 0, 1, "shareToQQ, title is empty.");
                        return;
                    }
                } else {
                    msg = "传入参数有误!";
                    iUiListener.onError(new CallbackResult(-6, msg, (String)null));
                    OpenSdkLogger.warn("openSDK_LOG.QQShare", "shareToQQ, targetUrl is empty or illegal..");
                    ReportHelper.getInstance().report(1, "SHARE_CHECK_SDK", "1000", mToken.appId, String.valueOf(0), SystemClock.elapsedRealtime(), 0, 1, "shareToQQ, targetUrl is empty or illegal..");
                    return;
                }
            }

            if (shareType == 7) {
                // A mini program share needs its app id, path, target URL and the token's app id,
                // all non-empty.
                if (TextUtils.isEmpty(miniProgramAppId) || TextUtils.isEmpty(miniProgramPath) || TextUtils.isEmpty(targetUrl) || TextUtils.isEmpty(mToken.appId)) {
                    String errorMsg = "appid || path || url empty.";
                    iUiListener.onError(new CallbackResult(-5, "传入参数有误!", errorMsg));
                    return;
                }

                // Fails only when the lite package is absent and the main QQ version compares
                // below 8.0.8.
                if (AppUtils2.getPackageVersionName(activity, "com.tencent.qqlite") == null && AppUtils2.compareQqVersion(activity, "8.0.8") < 0) {
                    iUiListener.onError(new CallbackResult(-5, "低版本手Q不支持该项功能!", "808以下不支持分享小程序"));
                    return;
                }
            }

            // A non-empty imageUrl must be an http or https URL or a path to an existing file.
            if (!TextUtils.isEmpty(imageUrl) && !imageUrl.startsWith("http://") && !imageUrl.startsWith("https://")
                    && !Utils.fileExists(imageUrl)) {
                msg = "非法的图片地址!";
                iUiListener.onError(new CallbackResult(-6, msg, (String)null));
                OpenSdkLogger.warn("openSDK_LOG.QQShare", "shareToQQ, image url is emprty or illegal.");
                ReportHelper.getInstance().report(1, "SHARE_CHECK_SDK", "1000", mToken.appId, String.valueOf(0), SystemClock.elapsedRealtime(), 0, 1, "shareToQQ, image url is emprty or illegal.");
                return;
            }

            // Titles over 128 characters and summaries over 512 are shortened through
            // SdkUtils.truncate and written back to the Bundle, so the share reads the shortened
            // values.
            if (!TextUtils.isEmpty(title) && title.length() > 128) {
                title = SdkUtils.truncate(title, 128, (String)null, (String)null);
                params.putString("title", title);
            }

            if (!TextUtils.isEmpty(summary) && summary.length() > 512) {
                summary = SdkUtils.truncate(summary, 512, (String)null, (String)null);
                params.putString("summary", summary);
            }

            params.getInt("cflag", 0);
            boolean supportShare;
            // As the operators group, sharing goes ahead when QQ is installed together with the HD
            // package, or when the version compares at or above 4.1, or when the TIM or lite
            // package is present.
            if (SdkUtils.isQqInstalled(activity) && AppUtils2.getPackageVersionName(activity, "com.tencent.minihd.qq") != null || AppUtils2.compareQqVersion(activity, "4.1") >= 0 || AppUtils2.getPackageVersionName(activity, "com.tencent.tim") != null || AppUtils2.getPackageVersionName(activity, "com.tencent.qqlite") != null) {
                supportShare = true;
            } else {
                supportShare = false;
            }

            if (supportShare) {
                OpenSdkLogger.info("openSDK_LOG.QQShare", "shareToQQ, support share");
                OpenSdkLogger.info("openSDK_LOG.QQShare", "shareToMobileQQ() -- start.");
                // Re-reads the values from the Bundle so the truncated title and summary are used.
                String mImageUrl = params.getString("imageUrl");
                title = params.getString("title");
                summary = params.getString("summary");
                OpenSdkLogger.debug("openSDK_LOG.QQShare", "shareToMobileQQ -- imageUrl: " + mImageUrl);

                // With no imageUrl the share starts at once through doShare.
                if (!TextUtils.isEmpty(mImageUrl)) {
                    boolean isHttpUrl;
                    if (mImageUrl != null && (mImageUrl.startsWith("http://") || mImageUrl.startsWith("https://"))) {
                        isHttpUrl = true;
                    } else {
                        isHttpUrl = false;
                    }

                    if (isHttpUrl) {
                        // QQ 4.3.0 and newer take the remote URL as it is.
                        if (!SdkUtils.isVersionBelow(activity, "4.3.0")) {
                            mQQShare.doShare(activity, params, iUiListener);
                        } else {
                            // 低版本手Q先把网络图片下载到本地再分享
                            ImageDownloader imageDownloader = new ImageDownloader(activity);
                            AsyncImageLoader imageLoader = new AsyncImageLoader(mQQShare, params, title, summary, iUiListener, activity);
                            OpenSdkLogger.debug("AsynLoadImg", "--save---");
                            if (mImageUrl != null && !mImageUrl.equals("")) {
                                // Without an SD card the loader gets code 2 and no path; otherwise
                                // a new thread downloads the image into the external storage tmp
                                // folder and reports to the loader.
                                if (!SdkUtils.isSdCardAvailable()) {
                                    imageLoader.onLoaded(2, (String)null);
                                } else {
                                    // cachePath is static, so it is set here for every
                                    // ImageDownloader.
                                    ImageDownloader.cachePath = Environment.getExternalStorageDirectory() + "/tmp/";
                                    imageDownloader.startTime = System.currentTimeMillis();
                                    imageDownloader.url = mImageUrl;
                                    imageDownloader.callback = imageLoader;
                                    Runnable saveTask = imageDownloader.saveTask;
                                    (new Thread(saveTask)).start();
                                }
                            } else {
                                imageLoader.onLoaded(1, (String)null);
                            }
                        }
                    } else {
                        // A local image has imageUrl cleared before either branch uses the Bundle.
                        params.putString("imageUrl", (String)null);
                        // Below QQ 4.3.0 the Bundle is shared with no imageUrl; newer versions
                        // scale and compress the local image first.
                        if (SdkUtils.isVersionBelow(activity, "4.3.0")) {
                            OpenSdkLogger.verbose("openSDK_LOG.QQShare", "shareToMobileQQ -- QQ Version is < 4.3.0 ");
                            mQQShare.doShare(activity, params, iUiListener);
                        } else {
                            OpenSdkLogger.verbose("openSDK_LOG.QQShare", "shareToMobileQQ -- QQ Version is > 4.3.0 ");
                            AsyncImageScaler shareListener = new AsyncImageScaler(mQQShare, params, title, summary, iUiListener, activity);
                            OpenSdkLogger.verbose("openSDK_LOG.AsynScaleCompressImage", "scaleCompressImage");
                            if (TextUtils.isEmpty(mImageUrl)) {
                                shareListener.scale(1, (String)null);
                            } else {
                                boolean sdCardAvailable = SdkUtils.isSdCardAvailable();
                                if (!sdCardAvailable) {
                                    // Without an SD card the scaler gets code 2 and no path.
                                    shareListener.scale(2, (String)null);
                                } else {
                                    Looper shareHandler = activity.getMainLooper();
                                    // The scaling runs on its own thread and the handler on the
                                    // main looper delivers the result to the scaler.
                                    ScaleResultHandler resultHandler = new ScaleResultHandler(shareHandler, shareListener);
                                    ScaleRunnable scaleRunnable = new ScaleRunnable(mImageUrl, resultHandler);
                                    (new Thread(scaleRunnable)).start();
                                }
                            }
                        }
                    }
                } else {
                    mQQShare.doShare(activity, params, iUiListener);
                }

                OpenSdkLogger.info("openSDK_LOG.QQShare", "shareToMobileQQ() -- end");
            } else {
                try {
                    OpenSdkLogger.notice("openSDK_LOG.QQShare", "shareToQQ, don't support share, will show download dialog");
                    Object dialogInstance = ShareDialog.instance;
                    // When sharing is not supported, a dialog opens a version-jump URL whose query
                    // string is built from the share's parameters.
                    Bundle queryParams = mQQShare.buildParams();
                    StringBuilder urlBuilder = new StringBuilder();
                    if (!TextUtils.isEmpty("")) {
                        queryParams.putString("need_version", "");
                    }

                    String jumpUrl = urlBuilder.append("http://openmobile.qq.com/oauth2.0/m_jump_by_version?")
                            .append(AppUtils2.buildQueryString(queryParams)).toString();
                    QQToken shareToken = mQQShare.token;
                    ShareDialog shareDialog = new ShareDialog(activity, "", jumpUrl, null, shareToken);
                    shareDialog.show();
                } catch (RuntimeException e) {
                    OpenSdkLogger.error("openSDK_LOG.QQShare", " shareToQQ, TDialog.show not in main thread", e);
                    e.printStackTrace();
                    String errorMsg = "没有在主线程调用！";
                    iUiListener.onError(new CallbackResult(-6, errorMsg, (String)null));
                }
            }

            OpenSdkLogger.info("openSDK_LOG.QQShare", "shareToQQ() -- end.");
        }
    }
}
