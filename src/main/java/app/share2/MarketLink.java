package app.share2;

import android.net.Uri;

import com.brimemex.future.marble.MyApplication;

/**
 * 通过application市场跳转，特定链接
 */

public class MarketLink {

    /**
     * marketUri is built when an instance is created, so MyApplication.appContext must already be
     * set.
     */
    public static volatile MarketLink instance;

    //应用市场中本应用的详情页地址
    public Uri marketUri = Uri.parse("market://details?id=" + MyApplication.appContext.getPackageName());

}
