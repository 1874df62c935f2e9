package wechat.login.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONObject;
import com.wellevia.accountsdk.widget.AccountLoginActivity;
import com.wellevia.accountsdk.widget.PermissionActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import app.config.ThirdPartyKeys;
import app.util2.LoadingDialogHelper;
import backend.BackendRule;
import cn.com.chinatelecom.account.sdk.ui.AuthActivity;
import lib.account.core.jsbridge.BaseJsBridge;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The account SDK as the sign-in screen drives it (WxLoginApi): a ticket by one-click login
 * (quick-login server, operator page, account server) or by the web login page's "login_result";
 * an operator failure falls back to the web page, a cancel closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WxLoginApiTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private final WxApi api = WxLoginApi.SingletonHolder.instance;
    private Activity host;
    private String ticket;
    private boolean closed;
    private final ResultCallback callback = new ResultCallback() {
        @Override
        public void onResult(String json) {
            ticket = json;
        }

        @Override
        public void close() {
            closed = true;
        }
    };

    @Before
    public void setUp() {
        // What the app does once at start: register the SDK with WeChat's app id.
        AuthParams.Builder params = new AuthParams.Builder();
        params.title = ThirdPartyKeys.wxKey;
        api.authorize(RuntimeEnvironment.getApplication(), params.build());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private Intent nextStarted(Class<?> activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent intent = shadowOf(host).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(activity.getName())) {
                next[0] = intent;
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** One-click login up to the operator's page: phone permission granted, quick-login server asked. */
    private AuthActivity operatorPage(String simNumber) throws InterruptedException {
        shadowOf(host.getSystemService(TelephonyManager.class)).setLine1Number(simNumber);
        api.loginWithParams(host, ThirdPartyKeys.wmAppId, ThirdPartyKeys.wmFlAppId, ThirdPartyKeys.wmFlKey, callback);
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, nextStarted(PermissionActivity.class)).setup().get();
        permission.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{0});
        return Robolectric.buildActivity(AuthActivity.class, nextStarted(AuthActivity.class)).setup().get();
    }

    private static void tapLogin(AuthActivity page) {
        LinearLayout content = (LinearLayout) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof Button) {
                content.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void oneClickLoginGetsTheTicketOfTheSimsNumber() throws InterruptedException {
        tapLogin(operatorPage("13800000000"));

        waitFor(() -> ticket != null);
        JSONObject issued = backend.get().find("tickets", "ticket", ticket);
        assertEquals("13800000000", issued.getString("phone"));
        assertNull(LoadingDialogHelper.HelperHolder.instance.dialog);
    }

    @Test
    public void operatorFailureOpensTheWebLoginAndCancelCloses() throws InterruptedException {
        tapLogin(operatorPage("")); // the SIM reports no number: the operator refuses
        assertNotNull(nextStarted(AccountLoginActivity.class));
        assertNull(ticket);

        operatorPage("13800000000").onBackPressed();
        waitFor(() -> closed);
        assertNull(ticket);
    }

    @Test
    public void webLoginPageHandsTheTicketThroughItsBridge() throws Exception {
        api.login(host, ThirdPartyKeys.wmAppId, "", callback);
        AccountLoginActivity page = Robolectric.buildActivity(AccountLoginActivity.class, nextStarted(AccountLoginActivity.class)).setup().get();
        WebView webView = page.loginLayout.getWebview();
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(backend.get().url() + "/login?appId="));

        // What the page's script does: sign in with the password, then post the ticket to the bridge.
        String answer = new OkHttpClient().newCall(new Request.Builder().url(backend.get().url() + "/api/pass/login")
                .post(RequestBody.create(MediaType.get("application/json"), "{\"phone\":\"13900000000\",\"password\":\"marble123\"}"))
                .build()).execute().body().string();
        String issued = JSONObject.parseObject(answer).getString("result");
        BaseJsBridge bridge = (BaseJsBridge) shadowOf(webView).getJavascriptInterface(BaseJsBridge.NAME);
        bridge.postMessage("[{\"data\":\"{\\\"funcname\\\":\\\"login_result\\\",\\\"data\\\":{\\\"ticket\\\":\\\"" + issued + "\\\"}}\"}]");

        waitFor(() -> ticket != null);
        assertEquals(issued, ticket);
        assertTrue(page.isFinishing());
    }
}
