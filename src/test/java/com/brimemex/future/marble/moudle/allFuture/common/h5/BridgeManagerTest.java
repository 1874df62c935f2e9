package com.brimemex.future.marble.moudle.allFuture.common.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.brimemex.future.marble.moudle.allFuture.main.AllFutureMainActivity;
import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import app.mine.UserManager;
import backend.MainLooper;

/**
 * A generic web page (AllFutureH5Activity) loads its URL, and the "_diamond" events a page emits reach
 * their handlers: answers go back through the page's callback, links open their screens, close ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeManagerTest {
    @After
    public void forgetUser() {
        UserManager.instance = null;
    }

    @Test
    public void pageEventsReachTheirHandlersAndAnswerThroughThePagesCallback() throws Exception {
        UserInfo user = new UserInfo();
        user.setId(1001);
        UserManager.getInstance().saveUserInfo(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllFutureH5Activity.class)
                .putExtra("url", "https://www.sample-portal.example/topic?id=3");
        AllFutureH5Activity activity = Robolectric.buildActivity(AllFutureH5Activity.class, intent).setup().get();
        WebView webView = activity.webFragment.webView;
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("https://www.sample-portal.example/topic?id=3", shadow.getLastLoadedUrl());
        BridgeManager page = (BridgeManager) shadow.getJavascriptInterface("_diamond");

        page.emit("getUserInfo", null, "7");
        MainLooper.await(() -> shadow.getLastEvaluatedJavascript() != null);
        String answer = shadow.getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("window.diamond._dispatch(\"cb_7\",\"{\\\"isLogin\\\":true,"));
        assertTrue(answer, answer.endsWith("\\\"userID\\\":1001}\")"));

        page.emit("openWeb", "{\"url\":\"https://www.sample-portal.example/rules\"}", null);
        MainLooper.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(AllFutureH5Activity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.sample-portal.example/rules", web.getStringExtra("url"));

        page.emit("openNative", "{\"url\":\"allfuturelocal://app/mainTab?index=2\"}", "8");
        MainLooper.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("window.diamond._dispatch(\"cb_8\",\"{\\\"success\\\":true}\")", shadow.getLastEvaluatedJavascript());
        assertEquals(AllFutureMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        page.emit("close", null, null);
        MainLooper.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
