package app.analysis;

import android.os.SystemClock;

import com.alibaba.fastjson.JSONObject;
import java.util.concurrent.atomic.AtomicInteger;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;
import app.page.Analytics;
import com.brimemex.dls.marble.common.analysis.bean.Analysis;

/**
 * The page and module analysis: its one AnalysisManager, and the reports it makes, whose time
 * counts on the elapsed-realtime clock from their creation.
 */
public final class AnalysisFactory {
    public static final AnalysisManager manager = new AnalysisManager();
    public static final AnalysisManager analysisManager = manager;
    /** Reports stored and not yet sent (Analytics.counter); below 0 until the store is read. */
    public static final AtomicInteger pendingCount = Analytics.counter;
    /** The scope the report pipeline runs in. */
    public static final CoroutineScope scope = GlobalScope.INSTANCE;

    private AnalysisFactory() {
    }

    public static Analysis create() {
        Analysis analysis = new Analysis();
        analysis.time = SystemClock.elapsedRealtime();
        return analysis;
    }

    public static Analysis createAnalysis() {
        return create();
    }

    /**
     * Adds the key/value pairs to the report's params and gives it the page's params (kept when
     * pageParam is null). An odd count of pairs throws before anything changes.
     */
    public static void attachParams(String[] paramPair, Analysis analysis, JSONObject pageParam) {
        if ((paramPair.length & 1) == 1) {
            throw new IllegalArgumentException("paramPair must come in pairs");
        }
        for (int i = 0; i < paramPair.length; i += 2) {
            analysis.getParam().put(paramPair[i], paramPair[i + 1]);
        }
        if (pageParam != null) {
            analysis.setPageParam(pageParam);
        }
    }
}
