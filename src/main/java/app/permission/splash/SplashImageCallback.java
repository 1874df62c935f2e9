/*
 * Receives new splash promo data and, when it differs from the activity's current splashInfo,
 * stores it as JSON in AppSettings and caches its image under StoragePaths.APP_DIR. Errors are
 * ignored.
 */
package app.permission.splash;

import com.brimemex.future.marble.MyApplication;
import com.brimemex.future.marble.other.splash.SplashActivity;

import app.image.ImageCache;
import app.config.StoragePaths;
import app.net.request.BaseDialogFragment;
import app.settings.AppSettings;
import app.promo.model.PromoMessage;
import app.util3.Utils;

import com.alibaba.fastjson.JSON;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class SplashImageCallback implements BaseDialogFragment.Callback {
    public final SplashActivity activity;

    public SplashImageCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        PromoMessage splashInfo = (PromoMessage) result;
        // Skipped for null results and for data whose equals reports a match with the current
        // splashInfo, so unchanged data is neither re-stored nor re-downloaded.
        if (splashInfo != null && !splashInfo.equals(this.activity.splashInfo)) {
            AppSettings settings = AppSettings.INSTANCE;
            String json = JSON.toJSONString(splashInfo);
            AppSettings.setSplashInfo(json);
            Intrinsics.checkNotNullExpressionValue(splashInfo, "splashInfo");
            String imageUrl = splashInfo.getImgUrl();
            if (imageUrl != null) {
                // protocol-relative addresses get an https scheme
                String url = !StringsKt.startsWith(imageUrl, "http", false) ? Utils.concat("https:", imageUrl) : imageUrl;
                ImageCache.saveImage(MyApplication.appContext, url, StoragePaths.APP_DIR,
                        Utils.newBuilder("splash_").append(splashInfo.getId()).append('_').append(splashInfo.getTimestamp()).toString(),
                        null);
            }
        }
    }

    @Override
    public void onError(String message) {
    }
}
