package com.wellevia.dfga.sdk.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.wellevia.dfga.sdk.DfgaTestSupport;
import com.wellevia.dfga.sdk.bean.Event;
import com.wellevia.dfga.sdk.db.DBManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DfgaReceiverTest {

    @Test
    public void removalOfAnotherAppIsStoredAndChangesToOwnPackageAreNot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DfgaTestSupport.start(app, "http://127.0.0.1:9");
        boolean declared = false;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            declared |= wrapper.broadcastReceiver instanceof DfgaReceiver
                    && wrapper.intentFilter.hasAction(Intent.ACTION_PACKAGE_REMOVED);
        }
        assertTrue(declared);

        // Robolectric's manifest reader drops the filter's package scheme, so the intents are
        // handed to the receiver here rather than broadcast.
        DfgaReceiver receiver = new DfgaReceiver();
        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + app.getPackageName())));
        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.other")));

        List<Event> events = null;
        for (int i = 0; i < 200 && (events == null || events.isEmpty()); i++) {
            Thread.sleep(50);
            events = DBManager.getInstance().getEventsByType(app, "1");
        }
        assertEquals(1, events.size());
        assertEquals("appUnins", events.get(0).getEventKey());
        assertEquals("com.example.other", new JSONObject(events.get(0).getHint()).getString("app"));
    }
}
