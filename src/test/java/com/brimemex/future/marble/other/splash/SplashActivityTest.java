package com.brimemex.future.marble.other.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.login.WanMeiLoginActivity;
import com.brimemex.future.marble.moudle.allFuture.main.AllFutureMainActivity;
import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import app.config.StoragePaths;
import app.mine.UserManager;
import backend.BackendRule;
import backend.MainLooper;

/** The launcher: login with no user, the main tabs with one, and no leaving while an ad runs. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @After
    public void forgetUser() {
        UserManager.instance = null;
    }

    private static String settle(SplashActivity splash) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return next.getComponent().getClassName();
            }
            ShadowLooper.idleMainLooper();
            SystemClock.sleep(10);
        }
        return null;
    }

    @Test
    public void withNoUserTheSplashOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(WanMeiLoginActivity.class.getName(), settle(splash));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void aLoginThatReturnsOkWithAUserOpensTheMainTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(WanMeiLoginActivity.class.getName(), settle(splash));
        UserInfo user = new UserInfo();
        user.setId(1001);
        UserManager.getInstance().saveUserInfo(user);

        splash.onActivityResult(1937, Activity.RESULT_OK, null);

        assertEquals(AllFutureMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withASignedInUserTheSplashOpensTheMainTabsAndCloses() {
        backend.signIn(1001);
        UserInfo user = new UserInfo();
        user.setId(1001);
        UserManager.getInstance().saveUserInfo(user);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(AllFutureMainActivity.class.getName(), settle(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theStartImageIsSavedAndTheNextStartShowsIt() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        File image = new File(StoragePaths.APP_DIR, "splash_1_1700000000000.jpg");
        MainLooper.await(image::exists);

        SplashActivity next = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, next.imageView.getVisibility());
    }

    @Test
    public void whileTheAdRunsTheSplashWaitsForTheSkip() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        splash.splashSkipped = false;
        shadowOf(splash).clearNextStartedActivities();

        splash.markSplashDone();
        assertTrue(splash.splashFinished);
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash.splashSkipped = true;
        splash.markSplashDone();
        assertEquals(WanMeiLoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
