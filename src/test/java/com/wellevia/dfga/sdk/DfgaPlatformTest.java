package com.wellevia.dfga.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.wellevia.dfga.sdk.bean.AppEvent;
import com.wellevia.dfga.sdk.net.DownloadParams;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DfgaPlatformTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DfgaTestSupport.start(app, "http://127.0.0.1:9");
    }

    @Test
    public void uploadEventStoresTheEventWithDeviceProperties() throws Exception {
        assertTrue(DfgaPlatform.getInstance().isInit());
        assertEquals("http://127.0.0.1:9/upload/save", DownloadParams.getAppUrl(com.wellevia.dfga.sdk.net.app.NetType.UPLOAD));

        DfgaPlatform.getInstance().login("u42");
        assertEquals(0, DfgaPlatform.getInstance().uploadEvent("pageShow", Collections.singletonMap("pageName", "home")));

        List<AppEvent> events = DfgaTestSupport.awaitAppEvents(app, 1);
        assertEquals(1, events.size());
        JSONObject data = new JSONObject(events.get(0).getEventData());
        assertEquals("pageShow", data.getString("$event"));
        assertEquals("u42", data.getString("$login_id"));
        JSONObject props = data.getJSONObject("$properties");
        assertEquals("home", props.getString("pageName"));
        assertEquals("Android", props.getString("$os"));
    }
}
