package com.brimemex.future.marble.moudle.allFuture.common.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportActivity;
import com.brimemex.future.marble.moudle.browseImage.BrowseImageActivity;

import com.brimemex.future.marble.moudle.allFuture.main.AllFutureMainActivity;
import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

import app.remind.RemindAlert;

import app.city.location.LocationManager2;
import app.city.search.CitySelectFragment;
import app.mine.UserManager;
import app.plan.arrangement.PlanFragment;
import backend.BackendRule;
import backend.MainLooper;

/**
 * A generic web page (AllFutureH5Activity) loads its URL, and the "_diamond" events a page emits reach
 * their handlers: answers go back through the page's callback, links open their screens, close ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeManagerTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @After
    public void forgetUser() {
        UserManager.instance = null;
        if (LocationManager2.instance != null) {
            LocationManager2.getInstance().stopLocation();
        }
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

    @Test
    public void toastImageShowSharePicAndDealRemindReachTheirHandlers() throws Exception {
        backend.signIn(1001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllFutureH5Activity.class)
                .putExtra("url", "https://www.sample-portal.example/detail?id=4002");
        AllFutureH5Activity activity = Robolectric.buildActivity(AllFutureH5Activity.class, intent).setup().get();
        ShadowWebView shadow = shadowOf(activity.webFragment.webView);
        BridgeManager page = (BridgeManager) shadow.getJavascriptInterface("_diamond");

        page.emit("toast", "{\"content\":\"Saved\"}", null);
        MainLooper.await(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        page.emit("imageShow", "{\"url\":\"https://www.sample-portal.example/img/4002.png\"}", null);
        MainLooper.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowseImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getParcelableArrayListExtra("browseImageInfos").size());

        // The picture is fetched, then offered in the share sheet.
        String picture = backend.get().url() + "/api/m/future/startImg/v1/n/image/1";
        page.emit("sharePic", "{\"imgUrl\":\"" + picture + "\"}", null);
        MainLooper.await(() -> shadowOf(activity.getApplication()).getLatestPopupWindow() != null);
        assertEquals(picture, activity.webFragment.shareUrl);
        assertTrue(shadowOf(activity.getApplication()).getLatestPopupWindow().isShowing());

        // The page's "remind me" on its card: saved on the server, the page told.
        JSONObject card = backend.get().find("feedItems", "id", 4002L);
        card.put("defaultRemindTimes", Arrays.asList(RemindAlert.Start1D.code));
        page.emit("dealRemind", new JSONObject().fluentPut("type", "add").fluentPut("position", "1").fluentPut("content", card).toJSONString(), "9");
        MainLooper.await(() -> shadow.getLastEvaluatedJavascript() != null && shadow.getLastEvaluatedJavascript().contains("cb_9"));
        assertNotNull(backend.get().find("reminds", "activityId", 4002L));
        assertTrue(shadow.getLastEvaluatedJavascript(), shadow.getLastEvaluatedJavascript().startsWith("window.diamond._dispatch(\"cb_9\",\"{\\\"flag\\\":1,"));
    }

    private static CitySelectFragment picker(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            CitySelectFragment found = fragment instanceof CitySelectFragment ? (CitySelectFragment) fragment : picker(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The picker asks for no location access once the app has it. */
    private static void locationGranted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager2.instance = null;
        LocationManager2.getInstance().refreshPermission(app);
        MainLooper.await(() -> LocationManager2.getInstance().locationLiveData.getValue() != null);
    }

    @Test
    public void changeRegionOnThePlanResultPageAnswersThePageWithThePickedCity() throws Exception {
        backend.signIn(1001);
        locationGranted();
        UserInfo user = new UserInfo();
        user.setId(1001);
        UserManager.getInstance().saveUserInfo(user);
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        PlanFragment plan = new PlanFragment();
        activity.loadRootFragment(android.R.id.content, plan);
        MainLooper.await(() -> plan.commonInterests != null);
        plan.timeAdapter.getOnItemClickListener().onItemClick(plan.timeAdapter, new View(activity), 1);
        plan.placeAdapter.getOnItemClickListener().onItemClick(plan.placeAdapter, new View(activity), 0);
        plan.requireView().findViewById(R.id.iv_plan_stay).performClick();
        MainLooper.await(() -> plan.resultFragment != null && plan.resultFragment.webFragment != null);
        ShadowWebView shadow = shadowOf(plan.resultFragment.webFragment.webView);

        ((BridgeManager) shadow.getJavascriptInterface("_diamond")).emit("changeRegion", null, "5");
        MainLooper.await(() -> picker(activity.getSupportFragmentManager()) != null);
        CitySelectFragment picker = picker(activity.getSupportFragmentManager());
        MainLooper.await(() -> picker.citySearchAdapter != null);
        ((EditText) picker.requireView().findViewById(R.id.et_search)).setText("shanghai");
        MainLooper.await(() -> !picker.citySearchAdapter.getData().isEmpty());
        picker.citySearchAdapter.getOnItemClickListener().onItemClick(picker.citySearchAdapter, null, 0);
        MainLooper.await(() -> shadow.getLastEvaluatedJavascript() != null && shadow.getLastEvaluatedJavascript().contains("cb_5"));

        String answer = shadow.getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\\\"regionId\\\":1801") && answer.contains("\\\"regionName\\\":\\\"上海\\\""));
    }
}
