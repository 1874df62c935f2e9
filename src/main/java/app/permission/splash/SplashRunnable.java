/*
 * Run as an RxJava Action, it sets splashSkipped and navigates home only if splashFinished is
 * already true.
 */
package app.permission.splash;

import com.brimemex.future.marble.other.splash.SplashActivity;

import io.reactivex.functions.Action;

public class SplashRunnable implements Action {
    public final SplashActivity activity;

    public SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() throws Exception {
        activity.splashSkipped = true;
        if (activity.splashFinished) {
            activity.navigateToHome();
        }
    }
}
