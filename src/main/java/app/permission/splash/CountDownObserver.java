/*
 * Updates the splash skip label on each countdown tick, showing how many seconds are left of
 * splashInfo's countdown.
 */
package app.permission.splash;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.other.splash.SplashActivity;

import app.util.Logger;
import app.util.ResourceUtils;
import app.util3.Utils;

import io.reactivex.functions.Consumer;

public class CountDownObserver implements Consumer {
    public final SplashActivity activity;

    public CountDownObserver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object value) throws Exception {
        Long tick = (Long) value;
        Logger.debug("splash", "countdown" + tick);
        // Remaining is the countdown minus the tick, cast to int. With a countdown of 5, tick 2
        // gives 3 and tick 5 gives 0.
        int remaining = (int) (activity.splashInfo.getCountDown() - tick);
        // At zero or below, no number is put into the formatted label.
        String remainingSecondsString = remaining > 0 ? Utils.concatIntString(remaining, "") : "";
        activity.textJump.setText(ResourceUtils.getFormattedString(R.string.jump_count, remainingSecondsString));
    }
}
