package com.brimemex.future.marble.moudle.allFuture.common.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import app.account.safe.AboutFragment;
import app.city.FragmentHosting;
import app.url.BaseUrlManager;
import backend.BackendRule;
import backend.MainLooper;

/** About shows the manifest's version; its agreement rows open the plain titled page: it loads the agreement, takes the page's title and share card, mails go to an email app. */
@RunWith(RobolectricTestRunner.class)
public class CommonH5ActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void thePrivacyRowOpensItsPageWithTheTitleAndShareThePageGives() throws Exception {
        AboutFragment about = new AboutFragment();
        SupportActivity host = FragmentHosting.host(about);
        assertEquals("Version 1.0.0", ((TextView) about.requireView().findViewById(R.id.tv_version_name)).getText().toString());
        about.requireView().findViewById(R.id.privacy).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(CommonH5Activity.class.getName(), started.getComponent().getClassName());

        CommonH5Activity activity = Robolectric.buildActivity(CommonH5Activity.class, started).setup().get();
        WebView webView = ((AllFutureWebFragment) activity.getSupportFragmentManager().findFragmentById(R.id.webfragment)).webView;
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(BaseUrlManager.getInstance().getBaseUrl() + "/privacy.html", shadow.getLastLoadedUrl());

        BridgeManager page = (BridgeManager) shadow.getJavascriptInterface("_diamond");
        page.emit("title", "{\"title\":\"Privacy policy\"}", null);
        page.emit("registerShareData", "{\"title\":\"Privacy policy\",\"link\":\"https://www.sample-portal.example/privacy.html\"}", null);
        TopbarLayout topbar = activity.findViewById(R.id.topbar);
        MainLooper.await(() -> topbar.getImg_right().getDrawable() != null);
        assertEquals("Privacy policy", topbar.getTv_mainTitle().getText().toString());
        topbar.getImg_right().performClick();
        PopupWindow sheet = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertNotNull(sheet);
        assertTrue(sheet.isShowing());

        // A mailto link in the agreement is handed to an email app, not loaded.
        Uri mail = Uri.parse("mailto:privacy@sample-portal.example");
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, new android.webkit.WebResourceRequest() {
            public Uri getUrl() { return mail; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        }));
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals(mail, email.getData());
    }
}
