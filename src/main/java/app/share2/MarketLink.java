package app.share2;

import android.net.Uri;

import com.brimemex.future.marble.MyApplication;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.Arrays;
import java.util.Collections;

import app.net.rx.SchedulerTransformer;
import app.upgrade.bean.UpgradeInfo;
import io.reactivex.Observable;

/**
 * 通过application市场跳转，特定链接
 */

public class MarketLink {

    /**
     * marketUri is built when an instance is created, so MyApplication.appContext must already be
     * set.
     */
    public static volatile MarketLink instance = new MarketLink();

    //应用市场中本应用的详情页地址
    public Uri marketUri = Uri.parse("market://details?id=" + MyApplication.appContext.getPackageName());

    /**
     * Opens this app's page in the first installed market the upgrade allows (its flavor list of
     * market packages); with none, opens the upgrade's URL.
     */
    public void shareAppUpgrade(RxAppCompatActivity activity, UpgradeInfo upgrade) {
        Observable.just(upgrade.getFlavor() == null ? Collections.<String>emptyList() : Arrays.asList(upgrade.getFlavor()))
                .map(new ShareAppFilter(this)).doOnSubscribe(new ShareResultConsumer(this))
                .compose(SchedulerTransformer.instance).subscribe(new ShareSubscriber(this, activity, upgrade));
    }

}
