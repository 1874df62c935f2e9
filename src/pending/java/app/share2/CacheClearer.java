package app.share2;

import com.brimemex.future.marble.MyApplication;

import app.image.ImageCache;
import app.net.http.HttpClientHolder;
import app.permission.PermissionChecker;
import app.share.qq.QqShare;

import java.io.File;

import d1.a.r.d_2;
import app.util6.s;

/**
 * 清理缓存
 */

public class CacheClearer implements d_2 {



    public CacheClearer(CacheSizeCalculator cacheSizeCalculator) {

    }

    @Override
    public Object apply(Object resourceDisposable) throws Exception {
        String input = (String) resourceDisposable;
        Boolean aBoolean = true;
        try {
            ImageCache.clearDiskCache(MyApplication.appContext);
            PermissionChecker.checkPermissions();

            // 刷新网络请求缓存
            HttpClientHolder.getInstance().client.k.a_4.flush();

            // getExternalFilesDir may return null and throw here; that is caught and reported as
            // false.
            String shareImgCacheDir = QqShare.appContext.getExternalFilesDir("").getAbsolutePath() + "/allhistory/share/cache/img/";

            // The concatenated path is never null, so this branch always runs.
            if (shareImgCacheDir != null) {
                File file = new File(shareImgCacheDir);
                s.R(file, false);
            }
            s.R(MyApplication.appContext.getExternalFilesDir("3droot"), false);
        } catch (Exception e) {
            aBoolean = false;
        }
        return aBoolean;
    }

}
