package app.page;

import android.os.SystemClock;

import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import app.lifecycle.BackgroundEvent;
import app.lifecycle.ForegroundEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class PageVisibilityListener {

    /**
     * Delivered on the main thread, so startTime is written and read on one thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onAppear(ForegroundEvent appear) {
        // elapsedRealtime is monotonic, so wall-clock changes do not distort the residence time.
        PageTracker.startTime = SystemClock.elapsedRealtime();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onBackground(BackgroundEvent appear) {
        Analysis analysis = PageTracker.newAnalysis();
        analysis.setActionType("show");
        analysis.setPageName("background");
        // Milliseconds become seconds as a float string, for example 12500 becomes "12.5".
        analysis.setResidenceTime(String.valueOf((SystemClock.elapsedRealtime() - PageTracker.startTime) / 1000.0F));
        PageTracker.reporter.report(analysis);
        // Only runs while activeCount is above zero.
        if (PageTracker.activeCount.get() > 0) {
            p0.a.a.a.v0.m.o1.c.H0(PageTracker.flusher.context, new Object());
        }
    }
}
