package com.gartanex.future.marble.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** WeChat's answer to a login: an authorised code goes out as the account SDK's ticket broadcast. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Test
    public void authorisedLoginBroadcastsTheCodeAndACancelDoesNot() {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = -2;
        activity.onResp(cancelled);
        assertTrue(activity.isFinishing());
        assertEquals(0, shadowOf(activity.getApplication()).getBroadcastIntents().size());

        SendAuth.Resp authorised = new SendAuth.Resp();
        authorised.errCode = 0;
        authorised.code = "wx-code-1";
        activity.onResp(authorised);
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals("wellevia.account.ticket", sent.get(0).getAction());
        assertEquals("wx-code-1", sent.get(0).getStringExtra("ticket"));
        assertEquals(activity.getPackageName(), sent.get(0).getPackage());
    }
}
