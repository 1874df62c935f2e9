/*
 * Clears the app's caches as an RxJava map step: the image disk cache, the HTTP client's response
 * cache, the shared-image folder and the "3droot" folder, after a permission check. It emits
 * Boolean true when every step ran and false once any step throws. The constructor ignores its
 * argument.
 */
package app.share2;

import com.brimemex.future.marble.MyApplication;

import app.image.ImageCache;
import app.net.http.HttpClientHolder;
import app.permission.PermissionChecker;
import app.share.qq.QqShare;

import java.io.File;

import io.reactivex.functions.Function;
import app.util6.CommonUtils;

/**
 * 清理缓存
 */

public class CacheClearer implements Function<Object, Object> {



    public CacheClearer(CacheSizeCalculator cacheSizeCalculator) {

    }

    @Override
    public Object apply(Object resourceDisposable) throws Exception {
        String input = (String) resourceDisposable;
        Boolean aBoolean = true;
        // Steps run in order, and the first exception skips every later one, so a failed flush
        // leaves both folders in place.
        try {
            ImageCache.clearDiskCache(MyApplication.appContext);
            PermissionChecker.checkPermissions();

            // 刷新网络请求缓存
            HttpClientHolder.getInstance().httpClient.cache().flush();

            String shareImgCacheDir = QqShare.mContext.getExternalFilesDir("").getAbsolutePath() + "/allhistory/share/cache/img/";

            if (shareImgCacheDir != null) {
                File file = new File(shareImgCacheDir);
                CommonUtils.deleteFile(file, false);
            }
            CommonUtils.deleteFile(MyApplication.appContext.getExternalFilesDir("3droot"), false);
        } catch (Exception e) {
            aBoolean = false;
        }
        return aBoolean;
    }

}
