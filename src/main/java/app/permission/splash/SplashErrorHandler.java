/*
 * On an error, it marks the splash as skipped and goes home only if splashFinished is already
 * true. Otherwise it just records the flag.
 */
package app.permission.splash;

import com.brimemex.future.marble.other.splash.SplashActivity;

import io.reactivex.functions.Consumer;

public class SplashErrorHandler implements Consumer {
    public final SplashActivity activity;

    public SplashErrorHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object e) throws Exception {
        activity.splashSkipped = true;
        if (activity.splashFinished) {
            activity.navigateToHome();
        }
    }
}
