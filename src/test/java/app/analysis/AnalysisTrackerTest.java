package app.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;

import androidx.fragment.app.FragmentActivity;

import com.brimemex.dls.marble.common.analysis.bean.Analysis;
import com.wellevia.dfga.sdk.DfgaTestSupport;
import com.wellevia.dfga.sdk.bean.AppEvent;
import com.wellevia.dfga.sdk.db.DBManager;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.List;

import backend.BackendRule;
import backend.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class AnalysisTrackerTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void pageTimeGoesThroughTheLocalStoreToTheAnalyticsSdk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DfgaTestSupport.start(app, "http://127.0.0.1:9");
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();

        AnalysisTracker.trackPageShow(page.get(), "gallery", "PaintingID", "7");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        page.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject properties = null;
        for (int i = 0; i < 200 && properties == null; i++) {
            Thread.sleep(50);
            List<AppEvent> stored = DBManager.getInstance().getTopAppEventsByType(app, 100L, "5");
            for (AppEvent event : stored == null ? List.<AppEvent>of() : stored) { // null: the read failed, try again
                JSONObject data = new JSONObject(event.getEventData());
                if ("pageShow".equals(data.getString("$event"))) {
                    properties = data.getJSONObject("$properties");
                }
            }
        }
        assertNotNull(properties);
        assertEquals("gallery", properties.getString("pageName"));
        assertEquals("7", properties.getString("PaintingID"));
        assertEquals("2.5", properties.getString("residenceTimePage"));
        assertNotNull(properties.getString("logID"));
    }

    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON) // the app starts once the backend runs, as the start command starts it
    public void theStartSendsTheHomeTabsPageViewToTheLogServer() throws Exception {
        backend.openHome(1001);
        MainLooper.await(this::homeShowReceived);
        assertTrue(homeShowReceived());
    }

    private boolean homeShowReceived() {
        List<com.alibaba.fastjson.JSONObject> received = backend.get().list("dfga_events");
        synchronized (received) {
            return received.stream().anyMatch(e -> "show".equals(e.getString("$event"))
                    && "home".equals(e.getJSONObject("$properties").getString("pageName")));
        }
    }

    @Test
    public void moduleCountsOnlyAfter300Milliseconds() {
        Analysis module = AnalysisFactory.create();
        module.time = SystemClock.elapsedRealtime() - 299;
        AnalysisFactory.manager.recordResidenceTime(module, false);
        assertNull(module.residenceTimeMod);

        module.time = SystemClock.elapsedRealtime() - 400;
        AnalysisFactory.manager.recordResidenceTime(module, false);
        assertEquals("0.4", module.residenceTimeMod);
    }
}
