package com.brimemex.future.marble.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushActivityTest {

    private PushActivity click(String body) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushActivity.class).putExtra("body", body);
        return Robolectric.buildActivity(PushActivity.class, intent).create().get();
    }

    @Test
    public void clickedMessageGoesToTheApplicationHandlerAndCloses() {
        PushActivity activity = click("{\"msg_id\":\"m1\",\"body\":{\"after_open\":\"go_url\",\"url\":\"https://example.org/a\"}}");

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://example.org/a", next.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bodyThatIsNotJsonIsDropped() {
        PushActivity activity = click("not json");

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
