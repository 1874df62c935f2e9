package com.brimemex.future.marble.moudle.allFuture.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.LicenseDialogFragment;
import com.gartanex.future.marble.R;
import com.wellevia.accountsdk.widget.PermissionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import app.cookie2.CookieStore;
import app.login.phase.PhaseOneFragment;
import app.mine.UserManager;
import app.settings.AppSettings;
import app.util2.LoadingDialogHelper;
import app.share2.UserSession;
import backend.BackendRule;
import cn.com.chinatelecom.account.sdk.ui.AuthActivity;

/**
 * Sign-in as the splash opens it: the licence dialog, then the account SDK's one-click login
 * (stand-in operator and account server) gives a ticket, the app trades it for its token and
 * profile; a known profile ends with RESULT_OK, a new one goes on to onboarding.
 */
@RunWith(RobolectricTestRunner.class)
public class WanMeiLoginActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void firstRun() {
        // AppSettings keeps its preferences in a static: start each test as a first run.
        AppSettings.setLoginDialogShown(false);
    }

    @After
    public void forgetTheLoadingDialog() {
        // The account SDK keeps its loading dialog in a static, bound to this test's activity.
        LoadingDialogHelper.HelperHolder.instance.dialog = null;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static Intent nextStarted(Activity host, Class<?> activity) throws InterruptedException {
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

    private ActivityController<WanMeiLoginActivity> controller;

    private WanMeiLoginActivity answerLicence(int button) {
        controller = Robolectric.buildActivity(WanMeiLoginActivity.class).setup();
        WanMeiLoginActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        LicenseDialogFragment licence = (LicenseDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("license");
        assertNotNull(licence);
        licence.requireView().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Agrees to the licence, then one-click login up to the operator's page with the SIM's number. */
    private AuthActivity operatorPage(WanMeiLoginActivity activity, String simNumber) throws InterruptedException {
        shadowOf(activity.getSystemService(TelephonyManager.class)).setLine1Number(simNumber);
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, nextStarted(activity, PermissionActivity.class)).setup().get();
        permission.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{0});
        return Robolectric.buildActivity(AuthActivity.class, nextStarted(activity, AuthActivity.class)).setup().get();
    }

    private WanMeiLoginActivity signIn(String simNumber) throws InterruptedException {
        WanMeiLoginActivity activity = answerLicence(R.id.btn_confirm);
        assertTrue(AppSettings.getLoginDialogShown());
        AuthActivity operator = operatorPage(activity, simNumber);
        LinearLayout content = (LinearLayout) ((ViewGroup) operator.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof Button) {
                content.getChildAt(i).performClick();
            }
        }
        return activity;
    }

    @Test
    public void knownProfileSignsInAndReturnsOk() throws InterruptedException {
        WanMeiLoginActivity activity = signIn("13800000000");

        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("1001", UserSession.getInstance().getUserInfo().getUserId());
        assertTrue(CookieStore.getInstance().getCookie().contains("bearer="));
        assertEquals("13800000000", UserManager.getInstance().getUserInfo().getPhone());
    }

    @Test
    public void newProfileGoesOnToOnboarding() throws InterruptedException {
        WanMeiLoginActivity activity = signIn("13700000001");

        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PhaseOneFragment);
        assertFalse(activity.isFinishing());
        assertEquals("13700000001", UserSession.getInstance().getUserInfo().getPhone());
    }

    @Test
    public void closingTheLoginAsksToQuitAndCancelSignsInAgain() throws InterruptedException {
        WanMeiLoginActivity activity = answerLicence(R.id.btn_confirm);
        operatorPage(activity, "13800000000").onBackPressed();
        // The quit question comes when the screen shows again after the login page closed.
        waitFor(() -> {
            controller.pause().resume();
            return activity.getSupportFragmentManager().findFragmentByTag("quit") != null;
        });
        shadowOf(Looper.getMainLooper()).idle();
        CommonDialogFragment quit = (CommonDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("quit");

        quit.requireView().findViewById(R.id.btn_cancel).performClick();
        assertNotNull(nextStarted(activity, PermissionActivity.class));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void disagreeingQuits() {
        WanMeiLoginActivity activity = answerLicence(R.id.btn_cancel);

        assertTrue(activity.isFinishing());
        assertFalse(AppSettings.getLoginDialogShown());
    }

    /** The licence dialog stands at its 280 dp, title, message and both buttons on whole lines, and a finger on Reject quits. */
    @Test
    public void theLicenceDialogIsReadableAtItsWidthAndAFingerOnRejectQuits() {
        controller = Robolectric.buildActivity(WanMeiLoginActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        LicenseDialogFragment licence = (LicenseDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("license");
        View window = licence.getDialog().getWindow().getDecorView();
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        float dp = window.getResources().getDisplayMetrics().density;
        assertEquals(280, Math.round(window.getWidth() / dp));
        for (TextView text : new TextView[]{licence.title, licence.desc}) {
            assertEquals(280, Math.round(text.getWidth() / dp));
        }
        for (TextView button : new TextView[]{licence.btnCancel, licence.btnConfirm}) {
            assertEquals(140, Math.round(button.getWidth() / dp));
            assertEquals(1, button.getLineCount());
        }
        int[] at = new int[2];
        licence.btnCancel.getLocationInWindow(at);
        float x = at[0] + licence.btnCancel.getWidth() / 2f, y = at[1] + licence.btnCancel.getHeight() / 2f;
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(controller.get().isFinishing());
        assertFalse(AppSettings.getLoginDialogShown());
    }
}
