/*
 * Builds a list of cookie domain suffixes from the app's manifest meta-data when constructed. It
 * also holds a cookie list and an optional provider interface for loading cookies, neither of
 * which the constructor touches.
 */
package app.cookie;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.brimemex.future.marble.MyApplication;

public class CookieManager2 {

    public static volatile CookieManager2 instance;
    public final List<String> domainSuffixes = new ArrayList<>();
    public CookieProvider legacySource = null;
    public List<CookieInfo> cookies = new ArrayList<>();

    public CookieManager2() {
        ApplicationInfo ai;
        try {
            // 从 manifest 的 meta-data 读取 cookie 域名后缀，以逗号分隔
            ai = MyApplication.appContext.getPackageManager().getApplicationInfo(MyApplication.appContext.getPackageName(), PackageManager.GET_META_DATA);
            String domainSuffix = ai.metaData.getString("COOKIE_DOMAINS_SUFFIX");
            if (!TextUtils.isEmpty(domainSuffix)) {
                // Splits on commas with no trimming, so "a.com,b.com" gives two entries while
                // "a.com, b.com" keeps a leading space on the second.
                domainSuffixes.addAll(Arrays.asList(domainSuffix.split(",")));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup is only printed, and the suffix list stays empty.
            e.printStackTrace();
        }
    }

    public interface CookieProvider {
        List<CookieInfo> loadCookies();
    }

}
