package app.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brimemex.future.marble.other.upgrade.UpgradeActivity;
import com.gartanex.future.marble.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.upgrade.view.DefaultUpgradeStrategy;
import backend.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class UpgradeManagerTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** Runs one check with the app's strategy; the upgrade screen it opens, or null. */
    private Intent check() throws InterruptedException {
        UpgradeManager manager = UpgradeManager.Holder.manager;
        manager.startUpgradeCheck(new DefaultUpgradeStrategy());
        for (int i = 0; i < 500 && manager.upgrading; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(manager.upgrading);
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void optionalOfferOpensTheUpgradeScreenWithLaterAndClosingIgnoresIt() throws InterruptedException {
        Intent shown = check();
        assertEquals(UpgradeActivity.class.getName(), shown.getComponent().getClassName());

        UpgradeActivity screen = Robolectric.buildActivity(UpgradeActivity.class, shown).setup().get();
        assertEquals("Version 9.9.0", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        View later = screen.findViewById(R.id.iv_close);
        assertEquals(View.VISIBLE, later.getVisibility());
        later.performClick();
        assertTrue(screen.isFinishing());

        // The same offer, once closed, is not shown again.
        assertNull(check());
    }

    @Test
    public void forcedOfferCannotBeClosed() throws InterruptedException {
        JSONObject offer = backend.get().find("upgrades", "appId", "3");
        offer.put("force", true);
        Intent shown = check();

        UpgradeActivity screen = Robolectric.buildActivity(UpgradeActivity.class, shown).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.iv_close).getVisibility());
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void newerOfferIsShownAgainAfterTheOldOneWasClosed() throws InterruptedException {
        Robolectric.buildActivity(UpgradeActivity.class, check()).setup().get().onBackPressed();
        JSONObject offer = backend.get().find("upgrades", "appId", "3");
        offer.put("targetVersion", "9.10.0");

        assertEquals(UpgradeActivity.class.getName(), check().getComponent().getClassName());
    }

    @Test
    public void anOlderOfferDoesNotReplaceTheOneClosed() throws InterruptedException {
        Robolectric.buildActivity(UpgradeActivity.class, check()).setup().get().onBackPressed();
        JSONObject offer = backend.get().find("upgrades", "appId", "3");
        offer.put("targetVersion", "8.10.0");

        assertNull(check());
    }
}
