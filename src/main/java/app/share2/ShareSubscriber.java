/*
 * Final observer of the market-link chain. onNext opens this app's market page in the first market
 * app that ShareAppFilter kept, and onError opens the upgrade's URL instead.
 */
package app.share2;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import app.net.rx.EmptyObserver;
import app.upgrade.bean.UpgradeInfo;

import java.util.List;

/**
 * 在应用市场中打开本应用，失败时打开下载地址
 */

public class ShareSubscriber extends EmptyObserver {

    public final MarketLink config;
    public final RxAppCompatActivity activity;
    public final UpgradeInfo callback;

    public ShareSubscriber(MarketLink config, RxAppCompatActivity activity, UpgradeInfo callback) {
        this.config = config;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onNext(Object resultInfo) {
        // The list from ShareAppFilter is never empty when it is non-null, so index 0 exists.
        ResolveInfo resolveInfo = ((List<ResolveInfo>) resultInfo).get(0);
        Intent intent = new Intent(Intent.ACTION_VIEW, config.marketUri);
        intent.setPackage(resolveInfo.activityInfo.packageName);
        // NEW_TASK lets the market start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    public void onError(Throwable e) {
        Intent intent = new Intent(Intent.ACTION_VIEW, config.marketUri);
        intent.setAction(Intent.ACTION_VIEW);
        // setData replaces the market URI, so only the upgrade URL is viewed, by whatever app
        // handles it.
        intent.setData(Uri.parse(callback.getUrl()));
        activity.startActivity(intent);
    }
}
