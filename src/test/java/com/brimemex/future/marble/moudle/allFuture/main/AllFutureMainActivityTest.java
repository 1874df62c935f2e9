package com.brimemex.future.marble.moudle.allFuture.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.home.tabs.MainTabFragment;
import backend.BackendRule;

/** The main activity: the tab its intent names, a later link's tab, and back asks before quitting. */
@RunWith(RobolectricTestRunner.class)
public class AllFutureMainActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static Intent tab(int index) {
        return new Intent(RuntimeEnvironment.getApplication(), AllFutureMainActivity.class).putExtra("intent_param_1", index);
    }

    @Test
    public void opensOnTheNamedTabSwitchesOnANewIntentAndAsksBeforeQuitting() {
        ActivityController<AllFutureMainActivity> controller = Robolectric.buildActivity(AllFutureMainActivity.class, tab(3)).setup();
        AllFutureMainActivity main = controller.get();
        ShadowLooper.idleMainLooper();
        MainTabFragment tabs = main.findFragment(MainTabFragment.class);
        assertEquals(3, tabs.getCurrentTab());

        controller.newIntent(tab(1));
        assertEquals(1, tabs.getCurrentTab());

        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        DialogFragment quit = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("quit");
        assertNotNull(quit);
        assertFalse(main.isFinishing());
    }
}
