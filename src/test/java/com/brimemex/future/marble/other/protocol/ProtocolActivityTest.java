package com.brimemex.future.marble.other.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gartanex.future.marble.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util6.CommonUtils;
import backend.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class ProtocolActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static void waitForAnswer(ProtocolActivity screen, int agreements, BackendRule backend) throws InterruptedException {
        for (int i = 0; i < 500 && backend.get().list("agreements").size() < agreements; i++) {
            Thread.sleep(10);
        }
        for (int i = 0; i < 50 && !screen.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void acceptSavesTheConsentAndCloses() throws InterruptedException {
        ProtocolActivity screen = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        screen.findViewById(R.id.tv_accept).performClick();
        waitForAnswer(screen, 1, backend);

        assertEquals("ACCEPT", backend.get().list("agreements").get(0).getString("status"));
        assertEquals("ACCEPT", CommonUtils.getPrefString("sp_protocol", "key_status", null));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void firstRejectOffersBrowsingThenRejectQuits() throws InterruptedException {
        ProtocolActivity screen = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        TextView reject = screen.findViewById(R.id.tv_reject);
        View rejectAndQuit = screen.findViewById(R.id.tv_reject_and_quit);
        assertEquals(View.GONE, rejectAndQuit.getVisibility());

        reject.performClick();
        assertEquals(screen.getString(R.string.browse), reject.getText().toString());
        assertEquals(View.VISIBLE, rejectAndQuit.getVisibility());
        assertTrue(backend.get().list("agreements").isEmpty());
        assertFalse(screen.isFinishing());

        rejectAndQuit.performClick();
        waitForAnswer(screen, 1, backend);
        assertEquals("REJECT", backend.get().list("agreements").get(0).getString("status"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backDoesNotLeave() {
        ProtocolActivity screen = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
    }
}
