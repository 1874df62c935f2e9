/*
 * The skip button sends the user home only once activity.splashFinished is true; before that,
 * clicks are ignored.
 */
package app.permission.splash;

import android.view.View;

import com.brimemex.future.marble.other.splash.SplashActivity;

public class SkipClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public SkipClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.splashFinished) {
            activity.navigateToHome();
        }
    }
}
