/*
 * RxJava map step that turns the list of allowed market package names into the installed market
 * apps that can open this app's market page. It queries activities for the market URI and drops
 * any whose package is not allowed or has no launch intent. It emits the remaining list, or null
 * when none is left or the input is null.
 */
package app.share2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.brimemex.future.marble.MyApplication;

import java.util.Iterator;
import java.util.List;

import io.reactivex.functions.Function;

/**
 * 过滤应用
 */

public class ShareAppFilter implements Function<Object, Object> {


    public final MarketLink config;

    public ShareAppFilter(MarketLink config) {
        this.config = config;
    }

    @Override
    public Object apply(Object resultInfo) throws Exception {
        List<ResolveInfo> resolveInfos = null;
        List<String> allowedMarkets = (List<String>) resultInfo;

        if (allowedMarkets != null) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(config.marketUri);


            List<ResolveInfo> infos = MyApplication.appContext.getPackageManager().queryIntentActivities(intent, 0);
            if (infos != null) {

                PackageManager packageManager1 = MyApplication.appContext.getPackageManager();
                for (Iterator<ResolveInfo> it = infos.iterator(); it.hasNext(); ) {
                    String pkg = it.next().activityInfo.packageName;

                    // 只保留允许的且可以启动的应用市场
                    if (!allowedMarkets.contains(pkg) || packageManager1.getLaunchIntentForPackage(pkg) == null) {
                        it.remove();
                    }
                }
                // In RxJava 2, a null from a map function becomes a NullPointerException sent to
                // onError, which in this chain opens the upgrade URL.
                if (infos.size() != 0) {
                    resolveInfos = infos;
                } else {
                    resolveInfos = null;
                }


            }
        }
        return resolveInfos;
    }
}
