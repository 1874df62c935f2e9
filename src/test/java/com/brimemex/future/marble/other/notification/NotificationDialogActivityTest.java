package com.brimemex.future.marble.other.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.gartanex.future.marble.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationDialogActivityTest {

    @Test
    public void turnOnOpensTheAppsNotificationSettings() {
        NotificationDialogActivity dialog = Robolectric.buildActivity(NotificationDialogActivity.class).setup().get();
        dialog.findViewById(R.id.v_open).performClick();

        assertTrue(dialog.isFinishing());
        Intent settings = shadowOf(dialog).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(dialog.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }

    @Test
    public void notNowOnlyCloses() {
        NotificationDialogActivity dialog = Robolectric.buildActivity(NotificationDialogActivity.class).setup().get();
        dialog.findViewById(R.id.v_not).performClick();

        assertTrue(dialog.isFinishing());
        assertNull(shadowOf(dialog).getNextStartedActivity());
    }
}
