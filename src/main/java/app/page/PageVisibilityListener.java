/*
 * Handles EventBus events on the main thread. A foreground event stores the start time in
 * Analytics, and a background event reports a show analysis for page background with the seconds
 * elapsed since then.
 */
package app.page;

import android.os.SystemClock;

import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import app.lifecycle.BackgroundEvent;
import app.lifecycle.ForegroundEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class PageVisibilityListener {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onAppear(ForegroundEvent appear) {
        Analytics.startTime = SystemClock.elapsedRealtime();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onBackground(BackgroundEvent appear) {
        Analysis analysis = Analytics.newAnalysis();
        analysis.setActionType("show");
        analysis.setPageName("background");
        // Example: 4500 ms elapsed gives 4500 / 1000.0F = 4.5, which is sent as the string "4.5".
        analysis.setResidenceTime(String.valueOf((SystemClock.elapsedRealtime() - Analytics.startTime) / 1000.0F));
        Analytics.reporter.report(analysis);
        // Only runs while stored reports are counted.
        if (Analytics.counter.get() > 0) {
            Analytics.flush();
        }
    }
}
